/*
 * Pairs a license or NPI string with the patient's state.
 */
package com.fendetra.patientapp.core.service.providerprofile

import com.fendetra.patientapp.core.util.USStatesAndTerritories

data class UIProviderLicense(
    val value: String,
    val state: USStatesAndTerritories,
)
