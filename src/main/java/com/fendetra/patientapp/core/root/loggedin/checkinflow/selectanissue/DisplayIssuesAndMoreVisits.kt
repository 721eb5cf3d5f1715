/*
 * Renders issues on the presenter, choosing by list size and by whether earlier visits were
 * requested. An empty list hides the more-visits control, shows an error banner and logs the
 * patient id. Up to two issues are all added. Otherwise the presenter gets either the first two
 * plus a visible more-visits control, or the issues from index 2 with accessibility focus on the
 * first of them.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import io.reactivex.functions.Consumer

class DisplayIssuesAndMoreVisits(private val interactor: SelectAnIssueInteractor) : Consumer<Pair<List<IssueViewModel>, Boolean>> {
    override fun accept(t: Pair<List<IssueViewModel>, Boolean>) {
        val (issues, previousVisitsVisible) = t
        when {
            issues.isEmpty() -> {
                interactor.presenter.setMoreVisitsVisible(visible = false)
                interactor.uiNotificationService.showErrorBanner()
                interactor.logger.error("Showing 0 issues eligible for follow-up. Patient unable to proceed",
                        mapOf("checkInPatientId" to interactor.checkInPatientId))
            }
            (issues.size <= 2) -> {
                interactor.presenter.setMoreVisitsVisible(visible = false)
                issues.forEach(interactor.presenter::addIssue)
            }
            // For example, five issues add issues 2 to 4 and focus issue 2; the first two are not
            // added in this branch.
            previousVisitsVisible -> {
                interactor.presenter.setMoreVisitsVisible(visible = false)
                issues.subList(2, issues.size).forEach(interactor.presenter::addIssue)
                interactor.presenter.setAccessibilityFocusToIssue(issues[2].issueId)
            }
            else -> {
                interactor.presenter.setMoreVisitsVisible(visible = true)
                issues.subList(0, 2).forEach(interactor.presenter::addIssue)
            }
        }
    }
}
