/*
 * Builds three bot bubbles from string resources and has the check-in router attach the
 * notifications prompt with them as the bot input.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.NotificationsPromptRouter

/**
 * Attaches the notifications prompt as the bot input, unless it is already attached.
 */
suspend fun CheckInFlowInteractor.showNotificationsPrompt() {
    val checkInRouter = router
    val bubbles = listOf(
            resources.getString(R.string._986c_checkin_bot_notifications_1),
            resources.getString(R.string._986c_checkin_bot_notifications_2),
            resources.getString(R.string._986c_checkin_bot_notifications_3))
    // The bubbles are read from resources before this check, so they are built even when nothing
    // gets attached.
    if (checkInRouter.botInput !is NotificationsPromptRouter) {
        checkInRouter.attachNotificationsPrompt(bubbles = bubbles)
    }
}
