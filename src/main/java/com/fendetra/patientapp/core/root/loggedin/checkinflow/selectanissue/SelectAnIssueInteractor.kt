/*
 * Drives issue selection during check-in. On activation it picks the recommended-visit or regular
 * follow-up display, fetches visit summaries when they are not cached, and builds issue rows from
 * the eligible visits. A BehaviorSubject holds the single current selection: presenter taps update
 * it, it enables the submit button, and a submit click hands its id to the listener. Subscriptions
 * made through AutoDispose end with this interactor's active lifetime.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.google.common.base.Optional
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.loggedin.checkinflow.RecommendedFollowUpVisit
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class SelectAnIssueInteractor :
    Interactor<SelectAnIssueInteractor.SelectAnIssuePresenter, SelectAnIssueRouter>() {
    @Inject
    lateinit var presenter: SelectAnIssuePresenter
    @Inject
    lateinit var listener: Listener
    @Inject
    lateinit var checkInPatientId: String
    @Inject
    lateinit var mainThreadScheduler: Scheduler
    @Inject
    lateinit var visitSummaryService: VisitSummaryService
    /**
     * Set by the builder before activation; null means no recommended visit.
     */
    @Inject
    @JvmField
    var recommendedVisit: RecommendedFollowUpVisit? = null
    @Inject
    lateinit var uiNotificationService: UINotificationService
    @Inject
    lateinit var logger: Logger
    @Inject
    lateinit var issueViewModelAdapter: IssueViewModelAdapter
    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        recommendedVisit?.let {
            presenter.displayForRecommendedVisit(it)
        } ?: presenter.displayForRegularFollowUp()

        // Fetches only when the cache reports false; switchMapCompletable cancels an earlier fetch
        // if another false value arrives.
        visitSummaryService
            .isCached
            .ifFalse()
            .switchMapCompletable(FetchVisitSummaries(this))
            .`as`(AutoDispose.autoDisposable<Any>(this))
            .subscribe()


        // Starts absent, so the submit button starts disabled.
        val issueSelected = BehaviorSubject.createDefault(Optional.absent<String>())
        presenter
            .issueSelected
            .pairWithLatestFrom(issueSelected)
            .map { (issueId, currentSelection) ->
                // Tapping the selected issue again clears the selection; any other issue replaces it.
                if (currentSelection.isPresent) {
                    // The old row is always deselected first, so at most one row shows as
                    // selected. For example, with A selected, tapping B deselects A, selects B and
                    // emits B; tapping B again only deselects B and emits absent.
                    presenter.setIssueSelected(currentSelection.get(), false)
                }
                if (currentSelection.orNull() == issueId) {
                    Optional.absent<String>()
                } else {
                    presenter.setIssueSelected(issueId, true)
                    Optional.of(issueId)
                }
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(issueSelected::onNext)

        // The subject replays its current value, so the button state is set at once;
        // distinctUntilChanged skips repeat calls when the selection moves between issues.
        issueSelected
            .map { it.isPresent }
            .distinctUntilChanged()
            .subscribe(presenter::setSubmitButtonEnabled)

        // On each submit click the latest selection is taken and unwrapped before it reaches
        // listener.selectedIssue.
        issueSelected
            .takeWhen(presenter.submitButtonClicks)
            .unwrap()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(listener::selectedIssue)

        // Emits false first and true after the first click; later clicks emit nothing.
        val moreVisitsClicked = presenter
            .moreVisitsClicks
            .map { true }
            .startWith(false)
            .distinctUntilChanged()

        // take(1) keeps only the first built list, so later changes to eligible visits or counts
        // are ignored.
        val issueViewModels = visitSummaryService
            .eligibleVisitsForFollowUp(checkInPatientId)
            .switchMap(FetchVisitCountsForVisits(this))
            .map(BuildIssueViewModels(this))
            .take(1)

        // The first two rows show until more visits is clicked; the click adds the rest and hides
        // the button.
        combineLatestToPair(issueViewModels, moreVisitsClicked)
            .observeOn(mainThreadScheduler)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(DisplayIssuesAndMoreVisits(this))

        // Recorded on every activation.
        analyticsService.checkInSelectAnIssue()
    }

    /**
     * setIssueSelected only reflects the choice the interactor keeps in its subject.
     */
    interface SelectAnIssuePresenter {
        val issueSelected: Observable<String>
        val submitButtonClicks: Observable<Unit>
        val moreVisitsClicks: Observable<Unit>
        fun addIssue(issue: IssueViewModel)
        fun setIssueSelected(issueId: String, selected: Boolean)
        fun setSubmitButtonEnabled(isEnabled: Boolean)
        fun setAccessibilityFocusToIssue(issueId: String)
        fun setMoreVisitsVisible(visible: Boolean)
        fun displayForRecommendedVisit(recommendedVisit: RecommendedFollowUpVisit)
        fun displayForRegularFollowUp()
    }

    /**
     * Receives the chosen issue id on submit; ParentComponent supplies it.
     */
    interface Listener {
        fun selectedIssue(issueId: String)
    }
}
