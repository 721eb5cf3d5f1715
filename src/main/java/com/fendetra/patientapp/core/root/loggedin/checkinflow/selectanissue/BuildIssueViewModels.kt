/*
 * Turns eligible visit summaries and a map of visit counts keyed by origin encounter id into one
 * IssueViewModel per issue, as an Rx function. Visits are grouped by origin encounter id, falling
 * back to their own encounter id. Only the first visit of each group supplies the label, sublabel,
 * date and follow-up text, and the plural text comes from the interactor's adapter resources.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary

import io.reactivex.functions.Function

class BuildIssueViewModels(private val interactor: SelectAnIssueInteractor)
    : Function<Pair<List<VisitSummary>, Map<String, Int>>, List<IssueViewModel>> {
    override fun apply(pair: Pair<List<VisitSummary>, Map<String, Int>>): List<IssueViewModel> {
        val (eligibleVisits, visitCountMap) = pair
        val issueViewModelAdapter = interactor.issueViewModelAdapter
        // groupBy keeps the order in which keys first appear. For example, visits A (origin X), B
        // (own id Y) and C (origin X) give two issues: X built from A, and Y built from B.
        return eligibleVisits
                .groupBy { it.originEncounterId ?: it.encounterId }
                .values
                .mapNotNull { encounterVisits ->
                    encounterVisits.firstOrNull()?.let { summary ->
                        val previousFollowUpCount = summary.originEncounterId?.let {
                            // A count of 3 gives 2 previous follow-ups and a plural message. A
                            // count of 1, a missing map entry or no origin id gives 0 and no
                            // message.
                            visitCountMap[it]?.minus(1)
                        } ?: 0

                        // label, sublabel, close date, previous follow-up message, issue id
                        IssueViewModel(
                                summary.diagnoses.firstOrNull()?.patientFriendlyDescription
                                        ?: summary.diagnoses.firstOrNull()?.description ?: summary.description,
                                (summary.diagnoses.firstOrNull()?.description ?: summary.description).takeIf { summary.diagnoses.firstOrNull()?.patientFriendlyDescription != null },
                                summary.visitEndDate.toString("MMMM d, yyyy"),
                                previousFollowUpCount.takeIf { it > 0 }
                                        ?.let { issueViewModelAdapter.resources.getQuantityString(R.plurals._986c_checkin_select_an_issue_previous_diagnosis_template, it, it) },
                                summary.originEncounterId ?: summary.encounterId
                        )
                    }
                }
    }
}
