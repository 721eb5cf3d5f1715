/*
 * Logs an analytics event for each visibility change of the enable-notifications button: the shown
 * event for true and the hidden event for false.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import io.reactivex.functions.Consumer

class NotificationsVisibilityConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Boolean> {
    override fun accept(isVisible: Boolean) =
        interactor.analyticsService.emit(if (isVisible) "EnableNotificationsButtonShown" else "EnableNotificationsButtonHidden")
}
