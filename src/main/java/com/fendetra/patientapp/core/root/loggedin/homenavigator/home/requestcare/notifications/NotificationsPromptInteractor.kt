/*
 * Handles the notifications prompt's actions. Once active, it forwards continue taps to the
 * listener, opens this app's details page in the system settings on a settings tap, and records an
 * analytics event each time it becomes active. Its collaborators are injected into lateinit
 * fields, so they must be set before didBecomeActive runs.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

class NotificationsPromptInteractor : Interactor<NotificationsPromptInteractor.NotificationsPromptPresenter, NotificationsPromptRouter>() {
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var presenter: NotificationsPromptPresenter
    @Inject
    lateinit var listener: Listener
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var intentBuilder: IntentBuilder
    @Inject
    lateinit var uriBuilder: UriBuilder

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // autoDisposable ties each subscription to this interactor, ending it when the interactor
        // deactivates.
        presenter.continueClicks.autoDisposable(this).subscribe { listener.confirmed() }

        presenter.settingsClicks.autoDisposable(this).subscribe {
            val intent = intentBuilder.build(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The URI has the package scheme and this app's package name, which tells the settings
            // action which app to show.
            intent.data = uriBuilder.buildFromParts("package", context.packageName, null)
            context.startActivity(intent)
        }

        analyticsService.notificationsPrompt()
    }

    interface Listener {
        fun confirmed()
    }

    interface NotificationsPromptPresenter {
        val continueClicks: Observable<Unit>
        val settingsClicks: Observable<Unit>
    }

    interface IntentBuilder {
        fun build(action: String): Intent
    }

    interface UriBuilder {
        fun buildFromParts(scheme: String, schemeSpecificPart: String, fragment: String?): Uri
    }
}
