/*
 * Handles a click on the enable-notifications button by logging an analytics event and then
 * opening the app's settings screen.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import io.reactivex.functions.Consumer

import kotlin.Unit

class EnableNotificationsClickConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Unit> {
    override fun accept(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        interactor.analyticsService.emit("EnableNotificationsButtonClicked")
        // This runs after the analytics emit, so the click is recorded before the settings screen
        // is launched.
        interactor.intentLauncher.startApplicationSettingsIntent()
    }
}
