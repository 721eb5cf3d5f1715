/*
 * Drives the check-in patient list. When it becomes active, it reads the params, adds a button for
 * each dependent and listens to view streams for the recommended-visit toggle, patient choice,
 * next and someone-else clicks. The two selection fields are shared between those streams: next is
 * enabled only when a patient is chosen and, if a recommended visit exists, it is toggled on. In
 * follow-up mode, eligibility checks run asynchronously and can later disable the owner and clear
 * an owner selection. The next click then hands the chosen owner or dependent to the listener.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInListParams
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInPatientDependent
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInPatientOwner
import com.fendetra.patientapp.core.root.loggedin.checkinflow.RecommendedFollowUpVisit
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler

class CheckInListInteractor : Interactor<CheckInListInteractor.CheckInListPresenter, CheckInListRouter>() {
    interface Listener {
        fun checkInMyself(owner: CheckInPatientOwner)
        fun checkInDependent(dependent: CheckInPatientDependent)
        fun checkInSomeoneElse()
    }

    /**
     * Because the class is sealed, the when on next clicks covers every case without an else
     * branch.
     */
    sealed class CheckInButton {
        object Self: CheckInButton()
        data class Dependent(val dependent: CheckInPatientDependent): CheckInButton()
    }

    interface CheckInListPresenter {
        fun disableOwnerButton()
        fun selectPatientButton(checkInButton: CheckInButton?)
        fun displayForRecommendedVisit(recommendedFollowUpVisit: RecommendedFollowUpVisit)
        fun displayForRegularFollowUp()
        fun showSomeoneElseLink()
        fun nextButtonEnabled(enabled : Boolean)
        fun selectRecommendedVisitButton(selected: Boolean)
        fun addDependentPatientButton(patientDependent: CheckInPatientDependent, enabled: Boolean)
        fun setButtonCopy(textResourceId: Int)
        fun setOwnerNameInButtonTitle(ownerName: String)
        fun setAttestationText(textResourceId: Int)
        fun setAttestationActive(enabled: Boolean)

        val recommendedVisitClicks: Observable<Unit>
        val checkInPatient: Observable<CheckInButton>
        val nextButtonClicks: Observable<Unit>
        val someoneElseLinkClicks: Observable<Unit>
    }

    /**
     * The builder sets this before activation. It is read throughout didBecomeActive.
     */
    lateinit var checkInListParams: CheckInListParams

    lateinit var presenter: CheckInListPresenter
    lateinit var listener: Listener

    lateinit var mainThreadScheduler: Scheduler
    lateinit var analyticsService: AnalyticsService
    lateinit var visitSummaryService: VisitSummaryService
    lateinit var featureFlagService: FeatureFlagService

    /**
     * The streams below read and write this state. Every subscription observing the main scheduler
     * runs on that thread.
     */
    var selectedRecommendedVisit = false
    var selectedPatientButton: CheckInButton? = null

    override fun didBecomeActive(savedInstanceState: Bundle?) {

        // Dependent buttons appear only once their eligibility result arrives, so their order on
        // screen can follow response order.
        if (checkInListParams.isFollowUpVisit) {
            // Dependents without a patient id are never eligible for a follow-up
            for (dependent in checkInListParams.dependents) {
                (dependent.patientId?.let {
                    visitSummaryService.hasEligibleVisitsForFollowUp(it)
                } ?: Observable.just(false))
                        .observeOn(mainThreadScheduler)
                        .autoDisposable(this)
                        .subscribe { eligible -> presenter.addDependentPatientButton(dependent, eligible) }
            }

            // Only a false result gets through, so an eligible owner keeps the button as it is.
            visitSummaryService.hasEligibleVisitsForFollowUp(checkInListParams.owner.patientId)
                    .filter { hasFollowUpVisit -> !hasFollowUpVisit }
                    .observeOn(mainThreadScheduler)
                    .autoDisposable(this)
                    .subscribe {
                        presenter.disableOwnerButton()
                        // The owner may already be selected, for example by the auto-selection at
                        // the end of this method, which can run before this result arrives. In
                        // that case the selection is undone and next is disabled.
                        if (selectedPatientButton is CheckInButton.Self) {
                            selectedPatientButton = null
                            presenter.selectPatientButton(null)
                            presenter.setAttestationActive(false)
                            presenter.nextButtonEnabled(false)
                        }
                    }
        } else {
            for (dependent in checkInListParams.dependents) {
                presenter.addDependentPatientButton(dependent, true)
            }

        }

        presenter.recommendedVisitClicks
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe {
                    // The click toggles the selection. For example, a second click turns it off
                    // and disables next even if a patient is chosen.
                    selectedRecommendedVisit = !selectedRecommendedVisit
                    presenter.selectRecommendedVisitButton(selectedRecommendedVisit)
                    presenter.nextButtonEnabled(selectedRecommendedVisit && selectedPatientButton != null)
                }

        presenter.checkInPatient
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe { checkInButton ->
                    selectedPatientButton = checkInButton
                    presenter.selectPatientButton(checkInButton)
                    presenter.setAttestationActive(true)
                    // With no recommended visit, choosing a patient enables next at once. With
                    // one, next also needs the visit toggle to be on.
                    presenter.nextButtonEnabled(checkInListParams.recommendedVisit == null || selectedRecommendedVisit)
                }

        presenter.nextButtonClicks.autoDisposable(this).subscribe {
            // When nothing is selected, a click is ignored.
            when (val checkInButton = selectedPatientButton) {
                is CheckInButton.Self -> listener.checkInMyself(checkInListParams.owner)
                is CheckInButton.Dependent -> listener.checkInDependent(checkInButton.dependent)
                null -> Unit
            }
        }
        presenter.someoneElseLinkClicks.autoDisposable(this).subscribe { listener.checkInSomeoneElse() }

        // A preferred name of null or "" falls back to the full name.
        val patientName = if (!checkInListParams.owner.preferredName.isNullOrEmpty()) checkInListParams.owner.preferredName!!
        else checkInListParams.owner.fullName
        presenter.setOwnerNameInButtonTitle(patientName)

        checkInListParams.recommendedVisit?.let {
            presenter.displayForRecommendedVisit(it)
        } ?: presenter.displayForRegularFollowUp()

        presenter.showSomeoneElseLink()
        presenter.setButtonCopy(R.string._986c_confirm_patient)

        // The single-person text is used only when there are no dependents.
        val attestationTextId = if (checkInListParams.dependents.size < 1) {
            R.string._986c_checkinlist_single_attestation
        } else {
            R.string._986c_checkinlist_dependent_attestation
        }
        presenter.setAttestationText(attestationTextId)

        // With no dependents and no recommended visit, the owner is the only choice, so it is
        // preselected and next is enabled without any tap.
        if (checkInListParams.dependents.size < 1 && checkInListParams.recommendedVisit == null) {
            presenter.nextButtonEnabled(true)
            selectedPatientButton = CheckInButton.Self
            presenter.selectPatientButton(CheckInButton.Self)
            presenter.setAttestationActive(true)
        }

        // The analytics event fires once per activation, after the initial screen setup.
        analyticsService.checkInList()
    }
}
