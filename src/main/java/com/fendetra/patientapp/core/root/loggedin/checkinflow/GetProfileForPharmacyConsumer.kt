/*
 * Handles the profile fetched for the pharmacy step. Success passes the whole result to
 * fetchAndShowPharmacy in a coroutine on the interactor's scope. Either failure kind shows a
 * generic error toast and goes no further.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.GetProfileFailure
import com.fendetra.patientapp.core.service.GetProfileResult
import com.fendetra.patientapp.core.service.GetProfileRetryableFailure
import com.fendetra.patientapp.core.service.GetProfileSuccess
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class GetProfileForPharmacyConsumer internal constructor(
    private val interactor: CheckInFlowInteractor
) : Consumer<GetProfileResult> {

    override fun accept(result: GetProfileResult) {
        when (result) {
            is GetProfileSuccess -> {
                interactor.scope.launch {
                    interactor.fetchAndShowPharmacy(result)
                }
            }
            is GetProfileFailure,
            GetProfileRetryableFailure -> interactor.presenter.displayToast(R.string._986c_error_generic)
        }
    }
}
