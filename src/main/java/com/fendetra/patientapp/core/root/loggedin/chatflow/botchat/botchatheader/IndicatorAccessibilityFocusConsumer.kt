/*
 * On every emission, ignoring its Unit value, asks the presenter to move accessibility focus to
 * the bot indicator.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.functions.Consumer

class IndicatorAccessibilityFocusConsumer(
    val interactor: BotChatHeaderInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.presenter.setIndicatorAccessibilityFocus()
    }
}
