/*
 * Routes the result of creating an encounter. Success completes the check-in through the listener.
 * Each failure reason picks its own recovery: an error banner, a toast followed by a cancel, a
 * bottom modal, or another pass through the profile issue loop.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.CreateEncounterFailure
import com.fendetra.patientapp.core.service.CreateEncounterFailureReason
import com.fendetra.patientapp.core.service.CreateEncounterResult
import com.fendetra.patientapp.core.service.CreateEncounterSuccess
import io.reactivex.functions.Consumer

class CreateEncounterResultConsumer internal constructor(private val interactor: CheckInFlowInteractor) : Consumer<CreateEncounterResult> {

    override fun accept(result: CreateEncounterResult) {
        when (result) {
            is CreateEncounterSuccess -> interactor.listener.completedCheckIn()
            is CreateEncounterFailure -> {
                when (result.reason) {
                    CreateEncounterFailureReason.UNKNOWN -> {
                        interactor.uiNotificationService.showErrorBanner()
                    }
                    // A closed clinic shows the toast and also cancels, so the flow ends here
                    // rather than staying open for another attempt.
                    CreateEncounterFailureReason.CLINIC_CLOSED -> {
                        interactor.presenter.displayToast(R.string._986c_checkin_error_clinic_closed)
                        interactor.listener.canceled()
                    }
                    CreateEncounterFailureReason.PATIENT_IN_ANOTHER_ENCOUNTER -> {
                        // Shows the ALREADY_IN_VISIT modal without canceling the flow or notifying
                        // the listener.
                        interactor.router.attachBottomModal(CheckInFlowInteractor.ALREADY_IN_VISIT)
                    }
                    CreateEncounterFailureReason.REMAINING_PROFILE_ISSUES -> {
                        // Remaining profile issues send the patient back through the issue loop
                        // instead of failing the check-in.
                        interactor.fetchAndRunIssueLoop(true)
                    }
                    // BAD_REQUEST and NOT_FOUND get the same banner as UNKNOWN.
                    CreateEncounterFailureReason.BAD_REQUEST,
                    CreateEncounterFailureReason.NOT_FOUND -> {
                        interactor.uiNotificationService.showErrorBanner()
                    }
                }
            }
        }
    }
}
