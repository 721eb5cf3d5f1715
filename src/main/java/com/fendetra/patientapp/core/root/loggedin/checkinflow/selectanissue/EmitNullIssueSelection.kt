package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.fendetra.patientapp.core.root.loggedin.checkinflow.RecommendedFollowUpVisit

import io.reactivex.functions.Consumer

class EmitNullIssueSelection(private val view: SelectAnIssueView,
                                  private val recommendedVisit: RecommendedFollowUpVisit)
    : Consumer<Unit> {

    /**
     * Pushes null to the view's issue-selected subject to signal that no issue is chosen.
     */
    override fun accept(t: Unit) {
        view.issueSelectedSubject.onNext(null)
        throw NullPointerException()
    }
}
