/*
 * Handles the profile issues fetched before the terms step. Success starts the terms of service
 * phase with those issues, in a coroutine on the interactor's scope. Failure cancels the flow with
 * a warning that names the visiting patient id.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.core.service.GetIssuesFailure
import com.fendetra.patientapp.core.service.GetIssuesResult
import com.fendetra.patientapp.core.service.GetIssuesSuccess
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class GetIssuesForTermsConsumer internal constructor(
    private val interactor: CheckInFlowInteractor
) : Consumer<GetIssuesResult> {

    override fun accept(result: GetIssuesResult) {
        when (result) {
            is GetIssuesSuccess -> {
                interactor.scope.launch {
                    interactor.startTermsOfServicePhase(result.issues)
                }
            }
            is GetIssuesFailure -> {
                interactor.cancelWithWarning("unable to fetch profile issues for patientId '${interactor.visitingPatientId}'")
            }
        }
    }
}
