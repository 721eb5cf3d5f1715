/*
 * Resolves a removed row to its index in the cached profile rows by eventSequence, then reports
 * that index to the listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel

import io.reactivex.functions.Consumer

class RemovedItemConsumer(private val interactor: ReviewListInteractor) : Consumer<ProfileItemViewModel> {

    override fun accept(model: ProfileItemViewModel) {
        // Gives -1 when no cached row matches, and that value is passed on unchanged.
        val index = interactor.profileItemViewModels.indexOfFirst { model.eventSequence == it.eventSequence }
        interactor.listener.removedItem(index)
    }
}
