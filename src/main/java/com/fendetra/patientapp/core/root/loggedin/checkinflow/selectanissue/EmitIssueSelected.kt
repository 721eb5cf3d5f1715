/*
 * Consumer that pushes its bound issue's id to the view's issue-selected subject each time it
 * receives a signal.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import io.reactivex.functions.Consumer

class EmitIssueSelected(
        private val view: SelectAnIssueView,
        private val issueViewModel: IssueViewModel) : Consumer<Unit> {

    override fun accept(t: Unit?) {
        view.issueSelectedSubject.onNext(issueViewModel.issueId)
    }
}
