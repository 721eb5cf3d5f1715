/*
 * Handles the check-in list response. On success it records the owning patient, loads that
 * patient's profile on the main thread while progress is shown, and hands the list and follow-up
 * flags to GetProfileForCheckInConsumer. On any failure it either cancels the flow or only shows a
 * toast, depending on cancelOnFailure.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.uber.autodispose.autoDisposable
import io.reactivex.functions.Consumer

class GetCheckInResponseConsumer internal constructor(
    private val interactor: CheckInFlowInteractor,
    private val cancelOnFailure: Boolean
) : Consumer<GetCheckInResponse> {

    override fun accept(response: GetCheckInResponse) {
        when (response) {
            is GetCheckInSuccess -> {
                val checkInResponse = response.getCheckinResponse
                // The follow-up flags are captured now and passed into the consumer, so the later
                // profile step uses the values that were current when this response arrived.
                val isFollowUpVisit = interactor.isFollowUpVisit
                val isRequiredFollowUpVisit = interactor.isRequiredFollowUpVisit
                // This must be set before the fetch below, because the profile is loaded by this
                // id.
                interactor.owningPatientId = checkInResponse.owner.patientId

                val profileSingle = interactor.profileService
                    .fetchProfile(interactor.owningPatientId)
                    .observeOn(interactor.mainThreadScheduler)
                // autoDisposable ties the subscription to the interactor's lifecycle, so a late
                // profile result is dropped once the interactor is gone.
                with(interactor) { profileSingle.showProgressWhileWorking() }
                    .autoDisposable(interactor)
                    .subscribe(GetProfileForCheckInConsumer(
                        interactor, isRequiredFollowUpVisit, checkInResponse, isFollowUpVisit))
            }
            is GetCheckInFailure,
            is GetCheckInRetryableFailure,
            is GetCheckInNoAccount -> {
                when {
                    cancelOnFailure -> interactor.cancelWithWarning("failed to get check-in list")
                    else -> interactor.presenter.displayToast(R.string._986c_error_generic)
                }
            }
        }
    }
}
