/*
 * Fills the address form from the patient's profile. On success it copies the address, city,
 * state, postal code and language fields into an AddressFormInput and attaches the address
 * collection step in a coroutine. On either failure kind it shows a generic error toast and
 * attaches nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressFormInput
import com.fendetra.patientapp.core.service.GetProfileFailure
import com.fendetra.patientapp.core.service.GetProfileResult
import com.fendetra.patientapp.core.service.GetProfileRetryableFailure
import com.fendetra.patientapp.core.service.GetProfileSuccess
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class GetProfileForAddressConsumer internal constructor(
    private val interactor: CheckInFlowInteractor
) : Consumer<GetProfileResult> {

    override fun accept(result: GetProfileResult) {
        when (result) {
            is GetProfileSuccess -> {
                val profilePayload = result.profileState.payload
                with(profilePayload) {
                    // A missing level of personal information, demographics or contact details
                    // leaves the matching fields null. A sparse profile therefore still yields an
                    // input, with those fields null, rather than throwing.
                    val contactDetails = patientPersonalInformation?.demographics?.patientContactDetails
                    // otherLanguage is unwrapped with get() and becomes null when
                    // otherPrimaryLanguage itself is null.
                    val input = AddressFormInput(
                        address = contactDetails?.address1,
                        city = contactDetails?.city,
                        state = contactDetails?.state,
                        zip = contactDetails?.postalCode,
                        language = patientPersonalInformation?.primaryLanguage,
                        otherLanguage = patientPersonalInformation?.otherPrimaryLanguage?.get()
                    )
                    interactor.scope.launch {
                        interactor.attachAddressCollection(input)
                    }
                }
            }
            is GetProfileFailure,
            GetProfileRetryableFailure -> interactor.presenter.displayToast(R.string._986c_error_generic)
        }
    }
}
