/*
 * Picks the address form shown in the check-in address step, then hands it to the router with two
 * bot messages. A pediatric patient with address, city, state and zip all blank gets an empty
 * form. A pediatric patient with any of them filled gets a copy of those four fields, marked
 * BACKEND. An adult gets the prepopulation service's address, marked PREPOPULATED, only when
 * address, city and state are blank, the onboarding flag is on, and that address exists; otherwise
 * the adult gets the given input, marked BACKEND. Only the PREPOPULATED case is reported to
 * analytics.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressCollectionBuilder
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressFormInput
import kotlinx.coroutines.rx2.await

internal suspend fun CheckInFlowInteractor.attachAddressCollection(addressFormInput: AddressFormInput) {
    // Suspends until the flag's Rx source emits, and throws if it errors; only the adult branch
    // reads the result.
    val enableBswOnboarding = featureFlagService.enableBSWHOnboarding.await()

    // Branch order matters: the second branch matches every pediatric patient, so the all-blank
    // check must come first.
    val addressParams = when {
        // Flow: child flow and address fields not prefilled by backend
        visitingPatientIsPediatric && addressFormInput.address.isNullOrBlank() &&
                addressFormInput.city.isNullOrBlank() && addressFormInput.state.isNullOrBlank() &&
                addressFormInput.zip.isNullOrBlank() -> {
            // A null origin keeps the analytics check below from firing.
            CheckInFlowInteractor.AddressParams(
                addressCollectionParams = AddressCollectionBuilder.AddressCollectionParams(
                    addressFormInput = AddressFormInput(),
                    shouldCollectLanguage = false,
                    titleTextStringResId = R.string._986c_home_address,
                    subtitleTextStringResId = R.string._986c_care_info_request_address,
                ),
                origin = null,
            )
        }
        // Flow: child flow but address fields prefilled by backend
        visitingPatientIsPediatric -> {
            CheckInFlowInteractor.AddressParams(
                addressCollectionParams = AddressCollectionBuilder.AddressCollectionParams(
                    addressFormInput = AddressFormInput(address = addressFormInput.address, city = addressFormInput.city,
                        state = addressFormInput.state, zip = addressFormInput.zip),
                    shouldCollectLanguage = false,
                    titleTextStringResId = R.string._986c_home_address,
                    subtitleTextStringResId = R.string._986c_checkin_address_collection_child_copied_address,
                ),
                origin = CheckInFlowInteractor.AddressParams.Origin.BACKEND,
            )
        }
        // Flow: adult flow
        else -> {
            // Zip is not part of this check. For example, address "", city null, state "", zip
            // "12345" with the flag on still tries the prepopulated address.
            val (input, origin) = if (addressFormInput.address.isNullOrBlank() &&
                addressFormInput.city.isNullOrBlank() && addressFormInput.state.isNullOrBlank() &&
                enableBswOnboarding
            ) {
                // Address fields not prefilled by backend: use the prepopulated address if there is one
                prepopulationService.addressFormInput?.let {
                    // A null prepopulated address falls through to the incoming input, marked
                    // BACKEND.
                    it to CheckInFlowInteractor.AddressParams.Origin.PREPOPULATED
                } ?: (addressFormInput to CheckInFlowInteractor.AddressParams.Origin.BACKEND)
            } else {
                // Address fields possibly prefilled by backend
                addressFormInput to CheckInFlowInteractor.AddressParams.Origin.BACKEND
            }
            CheckInFlowInteractor.AddressParams(
                addressCollectionParams = AddressCollectionBuilder.AddressCollectionParams(
                    addressFormInput = input,
                    shouldCollectLanguage = false,
                    titleTextStringResId = R.string._986c_care_info_additional,
                    subtitleTextStringResId = R.string._986c_profile_information_subheader,
                ),
                origin = origin,
            )
        }
    }

    if (addressParams.origin == CheckInFlowInteractor.AddressParams.Origin.PREPOPULATED) {
        analyticsService.addressInfoPrePopulated()
    }

    val messages = listOf(
        resources.getString(R.string._986c_checkin_bot_home_address_1),
        resources.getString(R.string._986c_checkin_bot_home_address_2)
    )
    // The messages are passed in list order, the first bot line before the second.
    router.attachAddressCollection(messages, addressParams.addressCollectionParams)
}
