package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.fendetra.patientapp.core.root.loggedin.checkinflow.RecommendedFollowUpVisit

import io.reactivex.functions.Consumer

class EmitNullIssueSelection(private val view: SelectAnIssueView,
                                  private val recommendedVisit: RecommendedFollowUpVisit)
    : Consumer<Unit> {

    /**
     * Pushes the recommended visit's encounter id to the view's issue-selected subject; with no id
     * nothing is pushed, so no issue is chosen.
     */
    override fun accept(t: Unit) {
        recommendedVisit.originalEncounterId?.let(view.issueSelectedSubject::onNext)
    }
}
