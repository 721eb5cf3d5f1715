/*
 * On each emission, returns the header to its default look by hiding the background and then
 * applying the DEFAULT theme.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.functions.Consumer

import kotlin.Unit

class ResetThemeConsumer(
    val interactor: BotChatHeaderInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.presenter.setBackgroundVisibility(false)
        interactor.presenter.setTheme(BotHeaderTheme.DEFAULT)
    }
}
