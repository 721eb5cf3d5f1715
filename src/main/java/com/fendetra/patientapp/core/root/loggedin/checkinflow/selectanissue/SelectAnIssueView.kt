/*
 * Shows a list of issues for the user to pick from, plus an optional recommended card, and serves
 * as the SelectAnIssueInteractor's presenter. Each issue passed to addIssue becomes an ActionCard,
 * tagged with its issue id and appended to the past-visits list. Clicks on issue cards and on the
 * recommended card push an id into one subject, which the interactor reads as issueSelected. The
 * interactor then drives selection state, accessibility focus, link visibility and the submit
 * button. Lookups go by tag, so addIssue must run for an id before that id is selected or focused.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ActionCard
import com.fendetra.patientapp.core.android.controls.PrimaryActionCard
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInType
import com.fendetra.patientapp.core.root.loggedin.checkinflow.RecommendedFollowUpVisit
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SelectAnIssueView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), SelectAnIssueInteractor.SelectAnIssuePresenter {

    /**
     * Kept internal and exposed only through the hidden issueSelected stream, so outside code can
     * observe selections but cannot emit them.
     */
    internal val issueSelectedSubject = PublishSubject.create<String>()

    /**
     * Lazy, so findViewById runs on first access, once the layout's children exist, rather than
     * during construction.
     */
    override val submitButtonClicks: Observable<Unit> by lazy { findViewById<Button>(R.id.select_an_issue_submit_button).throttledClick }
    override val moreVisitsClicks: Observable<Unit> by lazy { findViewById<TextView>(R.id.select_an_issue_more_visits_link).throttledClick }
    override val issueSelected: Observable<String> = issueSelectedSubject.hide()

    private fun setRecommendedVisitHeader(diagnosis: String?) {
        findViewById<PrimaryActionCard>(R.id.recommended_button).setButtonHeader(diagnosis ?: "")
    }

    private fun setRecommendedVisitDate(visitDate: String?) {
        findViewById<PrimaryActionCard>(R.id.recommended_button).setSecondaryText(visitDate ?: "")
    }

    override fun addIssue(issueViewModel: IssueViewModel) {
        val issueButton = ActionCard(context)
        issueViewModel.titleSecondaryText?.let { issueButton.setButtonTitle(issueViewModel.titlePrimaryText, it) } ?: issueButton.setButtonTitle(issueViewModel.titlePrimaryText, null)
        issueButton.setSecondaryText(issueViewModel.dateText)
        issueViewModel.previousVisitText?.let { issueButton.setTertiaryText(it) }
        // Setting the tag to the issue id is what lets setIssueSelected and
        // setAccessibilityFocusToIssue find this card later.
        issueButton.tag = issueViewModel.issueId

        // Each click emits this card's own id, captured from the view model when the card is
        // built.
        issueButton.throttledClick.subscribe { issueSelectedSubject.onNext(issueViewModel.issueId) }
        findViewById<LinearLayout>(R.id.select_an_issue_past_visits).addView(issueButton)
    }

    override fun displayForRecommendedVisit(recommendedVisit: RecommendedFollowUpVisit) {
        // Clearing the tag keeps the recommended card from being found by an id lookup.
        findViewById<PrimaryActionCard>(R.id.recommended_button).tag = null

        // Emits only when the visit has an original encounter id; a null id makes the click a
        // no-op.
        findViewById<PrimaryActionCard>(R.id.recommended_button).throttledClick.subscribe { recommendedVisit.originalEncounterId?.let(issueSelectedSubject::onNext) }

        // Follow-Up visit
        val symptomHeader = null
        setRecommendedVisitHeader(symptomHeader)
        val checkInType: CheckInType? = null
        if (checkInType == CheckInType.SELF) {
            findViewById<PrimaryActionCard>(R.id.recommended_button).setButtonTitle(
                "",
                resources.getString(R.string._986c_checkinlist_you)
            )
        } else {
            findViewById<PrimaryActionCard>(R.id.recommended_button).setButtonTitle("", null)
        }
        setRecommendedVisitDate(null)
    }

    override fun displayForRegularFollowUp() {
        // Used when there is no recommended visit: hides the recommended label, the recommended
        // card and the other-visits label.
        findViewById<TextView>(R.id.Recommended).visibility = View.GONE
        findViewById<PrimaryActionCard>(R.id.recommended_button).visibility = View.GONE
        findViewById<TextView>(R.id.other_visits_text_view).visibility = View.GONE
    }

    override fun setAccessibilityFocusToIssue(issueId: String) {
        // The id must belong to a card already added by addIssue, since the found view is used
        // without a null check.
        val actionCard = findViewWithTag<ActionCard>(issueId)
        actionCard.sendAccessibilityFocusedEvent()
    }

    override fun setIssueSelected(issueId: String, selected: Boolean) {
        // Only the untagged recommended card emits an id that no row carries.
        (findViewWithTag<FrameLayout>(issueId) ?: findViewById<PrimaryActionCard>(R.id.recommended_button)).isSelected = selected
    }

    override fun setMoreVisitsVisible(visible: Boolean) {
        findViewById<TextView>(R.id.select_an_issue_more_visits_link).setVisible(visible)
    }

    override fun setSubmitButtonEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.select_an_issue_submit_button).isEnabled = enabled
    }
}
