package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.CreateEncounterFailure
import com.fendetra.patientapp.core.service.CreateEncounterResult
import com.fendetra.patientapp.core.service.CreateEncounterSuccess
import io.reactivex.functions.Consumer

class CreateEncounterResultConsumer internal constructor(private val interactor: CheckInFlowInteractor) : Consumer<CreateEncounterResult> {

    override fun accept(result: CreateEncounterResult) {
        // Success only notifies the listener. Any further navigation is left to it.
        when (result) {
            is CreateEncounterSuccess -> interactor.listener.completedCheckIn()
            is CreateEncounterFailure -> {
                // failure reasons are matched by their position in the reason enum
                when (result.reason.ordinal) {
                    0 -> {
                        interactor.uiNotificationService.showErrorBanner()
                    }
                    // Clinic closed is the only reason that both shows a toast and cancels the
                    // check-in.
                    1 -> {
                        interactor.presenter.displayToast(R.string._986c_checkin_error_clinic_closed)
                        interactor.listener.canceled()
                    }
                    2 -> {
                        interactor.router.attachBottomModal(CheckInFlowInteractor.ALREADY_IN_VISIT)
                    }
                    // Restarts the issue loop with true, unlike the false passed after a profile
                    // patch.
                    3 -> {
                        interactor.fetchAndRunIssueLoop(true)
                    }
                    // Reasons 4 and 5 get the same banner as reason 0. Any ordinal not listed does
                    // nothing.
                    4,
                    5 -> {
                        interactor.uiNotificationService.showErrorBanner()
                    }
                }
            }
        }
    }
}
