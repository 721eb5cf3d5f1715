/*
 * Handles the result of patching the profile. Success updates whether race still needs input and
 * runs the issue loop again. Failure only shows a generic error toast.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.PatchProfileResult
import com.fendetra.patientapp.core.service.PatchProfileSuccess
import io.reactivex.functions.Consumer

class PatchProfileResultConsumer internal constructor(
    private val interactor: CheckInFlowInteractor
) : Consumer<PatchProfileResult> {

    override fun accept(result: PatchProfileResult) {
        when (result) {
            is PatchProfileSuccess -> {
                // This is recomputed from the returned profile before the loop runs, so the loop
                // sees the current value. Null or empty races leave it true.
                interactor.needsToInputRace = result.profileState.payload
                        .patientPersonalInformation?.demographics?.races.isNullOrEmpty()

                interactor.fetchAndRunIssueLoop(false)
            }
            is PatchProfileFailure -> {
                interactor.presenter.displayToast(R.string._986c_error_generic)
            }
        }
    }
}
