/*
 * Drives the check-in attestation screen. On activation it shows the dependent's details, keeps
 * the continue button enabled only while the attestation is checked, forwards continue and
 * parent-or-guardian clicks to the listener, and logs link errors. Each subscription is bound to
 * the interactor's lifecycle through autoDisposable, so it ends on deactivation.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.util.observables.subscribe
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject
import org.joda.time.LocalDate

class CheckInAttestationInteractor : Interactor<CheckInAttestationInteractor.CheckInAttestationPresenter, CheckInAttestationRouter>() {

    @Inject
    lateinit var presenter: CheckInAttestationPresenter

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Both dependent fields must be set before activation, because reading an unset lateinit
     * throws.
     */
    @Inject
    lateinit var dependentFullName: String

    @Inject
    lateinit var dependentDateOfBirth: LocalDate

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setDependentInformation(dependentFullName, dependentDateOfBirth)

        presenter.attestationChecked
            .autoDisposable(this)
            .subscribe {
                // Each emitted checkbox value enables or disables continue, and before the first
                // emission the button keeps its initial state.
                presenter.setContinueButtonEnabled(it)
            }

        presenter.continueButtonClicks
            .autoDisposable(this)
            .subscribe(listener::finishedAttestation)

        presenter.parentGuardianClicks
            .autoDisposable(this)
            .subscribe(listener::parentGuardianLinkClicked)

        // The error is only logged, and nothing is forwarded to the listener.
        presenter.programmaticLinkError
            .autoDisposable(this)
            .subscribe { logger.error("Programmatic link error") }

        // Recorded once per activation.
        analyticsService.checkInAttestation()
    }

    interface Listener {
        fun finishedAttestation()
        fun parentGuardianLinkClicked()
    }

    interface CheckInAttestationPresenter {
        fun setDependentInformation(fullName: String, birthday: LocalDate)

        val attestationChecked: Observable<Boolean>

        val continueButtonClicks: Observable<Unit>

        val parentGuardianClicks: Observable<Unit>

        val programmaticLinkError: Observable<Unit>

        fun setContinueButtonEnabled(enabled: Boolean)
    }
}
