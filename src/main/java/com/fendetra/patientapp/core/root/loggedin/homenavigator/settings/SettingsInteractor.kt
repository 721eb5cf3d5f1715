/*
 * Drives the settings screen by reacting to presenter events. When the RIB becomes active, it
 * subscribes to four streams: link taps, sign-out taps, confirm taps and cancel taps. A sign-out
 * tap only shows a confirmation, and the actual sign-out runs on confirm, so a tap alone never
 * signs out. It also pushes the legal text to the presenter and records a settings analytics
 * event.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.SignOutService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

class SettingsInteractor : Interactor<SettingsInteractor.SettingsPresenter, SettingsRouter>() {

    // A presentable is something that can present itself to the interactor through the presenter.
    interface SettingsPresenter {
        val signoutClicks: Observable<Unit>
        val signoutConfirmClicks: Observable<Unit>
        val signoutCancelClicks: Observable<Unit>
        val externalLinkClicks: Observable<ExternalLink>
        fun showSignoutConfirmation()
        fun hideSignoutConfirmation()
        /**
         * Receives the already shortened session id; the view uppercases it.
         */
        fun setLegalText(currentYear: Int, appVersion: String, sessionId: String)
    }

    @Inject
    lateinit var presenter: SettingsPresenter

    @Inject
    lateinit var signOutService: SignOutService

    @Inject
    lateinit var visitSummaryService: VisitSummaryService

    @Inject
    lateinit var intentLauncher: IntentLauncher

    @Inject
    lateinit var appVersion: String

    @Inject
    lateinit var sessionId: String

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    var currentYear: Int = 0

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Each link tap is reduced to its URL string before reaching the consumer, so the consumer
        // never sees which enum entry was tapped.
        presenter.externalLinkClicks
            .map(ExternalLink::url)
            .autoDisposable(this)
            .subscribe(StartBrowserIntentConsumer(this))
        // autoDisposable(this) ends each of these subscriptions when the interactor becomes
        // inactive, so a reactivation subscribes afresh without doubling handlers.
        presenter.signoutClicks
            .autoDisposable(this)
            .subscribe { presenter.showSignoutConfirmation() }
        presenter.signoutConfirmClicks
            .autoDisposable(this)
            .subscribe(SignOutConsumer(this))
        // Cancelling only closes the dialog and leaves the session untouched.
        presenter.signoutCancelClicks
            .autoDisposable(this)
            .subscribe { presenter.hideSignoutConfirmation() }
        // Only the last 12 characters of the session id are shown, and the id must have at least
        // 12 characters or substring throws; a 36-character id yields characters 24 to 35.
        presenter.setLegalText(currentYear, appVersion, sessionId.substring(sessionId.length - 12))
        analyticsService.settings()
    }

    /**
     * Each entry carries the URL that the view emits and the interactor opens.
     */
    enum class ExternalLink(val url: String) {
        FAQ("https://www.clinic.example/patientfaq"),
        CONTACT_US("https://support.clinic.example/hc/en-us/requests/new"),
        LEGAL("https://www.clinic.example/legal-android")
    }
}
