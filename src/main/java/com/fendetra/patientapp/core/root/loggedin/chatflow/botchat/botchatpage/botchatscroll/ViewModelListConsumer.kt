/*
 * Passes each emitted list of in-scroll view models straight to the presenter's setViewModel, so
 * the presenter receives the full list every time.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.InScrollViewModel

import io.reactivex.functions.Consumer

class ViewModelListConsumer(private val interactor: BotChatScrollInteractor) : Consumer<List<InScrollViewModel>> {
    override fun accept(list: List<InScrollViewModel>) = interactor.presenter.setViewModel(list)
}
