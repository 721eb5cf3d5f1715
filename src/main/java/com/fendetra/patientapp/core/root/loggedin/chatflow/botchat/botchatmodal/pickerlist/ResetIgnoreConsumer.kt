package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import io.reactivex.functions.Consumer

/** Clears the flag that makes current location responses be ignored */
internal class ResetIgnoreConsumer(
        private val interactor: PickerListInteractor
) : Consumer<Unit> {

    /**
     * Lets later location results pass NotIgnoredPredicate again.
     */
    override fun accept(unit: Unit) {
        interactor.ignoreCurrentLocationResponse = false
    }
}
