/*
 * Handles a fetch of profile issues. Success attaches the next screen for the returned issues, and
 * failure shows a generic error toast.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.GetIssuesFailure
import com.fendetra.patientapp.core.service.GetIssuesResult
import com.fendetra.patientapp.core.service.GetIssuesSuccess
import io.reactivex.functions.Consumer

class RetryGetIssuesConsumer internal constructor(
    private val isRetry: Boolean,
    private val interactor: CheckInFlowInteractor
) : Consumer<GetIssuesResult> {

    override fun accept(result: GetIssuesResult) {
        when (result) {
            is GetIssuesSuccess -> {
                when {
                    // On a retry, an empty issue list cancels the flow with an error. On a first
                    // pass, an empty list still goes to attachNextScreen. For example, isRetry
                    // true with zero issues cancels, while isRetry false with zero issues
                    // attaches.
                    isRetry && result.issues.isEmpty() -> interactor.cancelWithError("retrying for new issues but didn't get any")
                    else -> interactor.attachNextScreen(result.issues)
                }
            }
            is GetIssuesFailure -> interactor.presenter.displayToast(R.string._986c_error_generic)
        }
    }
}
