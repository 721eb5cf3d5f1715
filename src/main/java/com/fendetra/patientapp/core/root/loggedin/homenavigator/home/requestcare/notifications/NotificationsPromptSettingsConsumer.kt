/*
 * A click consumer that builds an app details settings intent through the interactor's builders,
 * points it at this app's package and starts it from the interactor's context.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import android.content.Intent
import android.provider.Settings

import io.reactivex.functions.Consumer

class NotificationsPromptSettingsConsumer(private val interactor: NotificationsPromptInteractor) : Consumer<Unit> {
    override fun accept(clicked: Unit) {
        val context = interactor.context

        // Opens this app's system settings page
        val intent = interactor.intentBuilder.build(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .apply {
                // Android requires this flag when startActivity is called from a context that is
                // not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = interactor.uriBuilder.buildFromParts("package", context.packageName, null)
            }

        context.startActivity(intent)
    }
}
