/*
 * Drives the visit-summary screen: on activation it fills the presenter with the visit date and
 * the optional dependent name, starts a content load, and wires the presenter's click streams to
 * reloads, to the Listener, and to analytics. Each load reads the behavioral-health feature flag
 * once and hands it, with the encounter id, to VisitSummaryInteractorLoadVisit on the main thread.
 * Every subscription is bound to this interactor through autoDisposable, so it ends when the
 * interactor deactivates.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.components.careplan.letters.DrLetters
import com.fendetra.patientapp.core.components.careplan.relatedvisits.RelatedVisitsItemViewModelAdapter
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.service.EnkounterWrapperService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.TranscriptContent
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.util.observables.subscribe
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import org.joda.time.DateTime

class VisitSummaryInteractor :
    Interactor<VisitSummaryInteractor.VisitSummaryPresenter, VisitSummaryRouter>() {

    /**
     * Receives the exit and related-visit navigation, so the parent decides what happens next.
     */
    interface Listener {
        fun done()
        fun relatedVisitClicked(visitId: String)
    }

    lateinit var listener: Listener

    /**
     * All lateinit fields must be set before didBecomeActive; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsService: AnalyticsService
    lateinit var enkounterWrapperService: EnkounterWrapperService
    lateinit var paymentService: PaymentService
    lateinit var uiNotificationService: UINotificationService
    lateinit var presenter: VisitSummaryPresenter
    lateinit var params: Params
    lateinit var relatedVisitsItemViewModelAdapter: RelatedVisitsItemViewModelAdapter
    lateinit var drLetters: DrLetters
    lateinit var logger: Logger
    lateinit var featureFlagService: FeatureFlagService

    // The Rx primary thread scheduler- used for observing items on the UI thread.
    lateinit var mainThreadScheduler: Scheduler

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setVisitDate(params.visitDate)
        // The patient name is shown only when the visit belongs to a dependent.
        params.dependentFullName?.let { presenter.setPatientName(it) }

        loadAndDisplayContent()

        // Each retry starts a fresh one-shot load; observing on the main scheduler starts that
        // load from the UI thread.
        presenter.retryButtonClicks
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { loadAndDisplayContent() }

        presenter.backButtonClicks
            .autoDisposable(this)
            .subscribe(listener::done)

        presenter.relatedVisitClicks
            .autoDisposable(this)
            .subscribe(listener::relatedVisitClicked)

        // Letters handling gets the presenter, the spinner and error-banner callbacks, and this
        // interactor as its lifecycle scope.
        DrLettersController(
            presenter = presenter,
            analytics = analyticsService,
            drLetters = drLetters,
            loadingSpinner = { loading -> presenter.setLoadingSpinner(loading) },
            showErrorBanner = { uiNotificationService.showErrorBanner() },
            lifecycleScopeProvider = this
        )

        // Each tab shown is turned into an event name and logged through this interactor.
        presenter.tabDisplayed
            .map(VisitSummaryInteractorEventName)
            .autoDisposable(this)
            .subscribe(VisitSummaryInteractorLogAnalyticsEvent(this))

        presenter.setInitialFocusForAccessibility()
    }

    /**
     * Returning true consumes the back press, so the only effect is the Listener's done.
     */
    override fun handleBackPress(): Boolean {
        listener.done()
        return true
    }

    /**
     * Can run many times, once at activation and once per retry click.
     */
    fun loadAndDisplayContent() {
        // A non-null dependent name marks the visit as a family member's.
        val forMember = params.dependentFullName != null
        val encounterId = params.encounterId
        val enkounterProperties: Map<String, String> =
            mapOf("encounterId" to encounterId)

        // firstOrError takes only the flag's current value as a Single, and an empty flag stream
        // ends in an error instead of a value.
        featureFlagService.enableBehavioralHealth
            .firstOrError()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(VisitSummaryInteractorLoadVisit(this, forMember, enkounterProperties))
    }

    /**
     * Inputs for one summary; encounterId keys the content load.
     */
    data class Params(
        val encounterId: String,
        val dependentFullName: String?,
        val providerName: String,
        val visitDate: DateTime,
        val location: USStatesAndTerritories?,
        val relatedVisits: List<VisitSummary>
    )

    interface VisitSummaryPresenter : DrLettersController.DrLettersPresenter {
        val backButtonClicks: Observable<Unit>
        val retryButtonClicks: Observable<Unit>
        val relatedVisitClicks: Observable<String>
        val tabDisplayed: Observable<AnalyticsEvent>

        fun setVisitDate(visitDate: DateTime)
        fun setPatientName(fullName: String)
        fun attachTabs(carePlan: CarePlanTabViewModel?, transcript: TranscriptContent?, receipt: ReceiptContent?)
        fun setLoadingSpinner(show: Boolean)
        fun setErrorVisible(show: Boolean)
        fun setInitialFocusForAccessibility()

        /**
         * Each tab carries the name string used for its analytics event.
         */
        enum class AnalyticsEvent(val eventName: String) {
            CarePlan("ViewCarePlan"),
            Transcript("ViewTranscript"),
            Receipt("ViewReceipt")
        }
    }
}
