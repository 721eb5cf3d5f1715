package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

import io.reactivex.functions.Consumer

/**
 * This consumer handles firing the custom answer click stream on the given autosuggestion list view.
 */
class CustomAnswerClickConsumer(
    private val view: AutosuggestionListView
) : Consumer<Unit> {
    /**
     * Each call emits exactly one Unit on the view's subject, so subscribers count clicks.
     */
    override fun accept(t: Unit) {
        view.customAnswerClicksSubject.onNext(Unit)
    }
}
