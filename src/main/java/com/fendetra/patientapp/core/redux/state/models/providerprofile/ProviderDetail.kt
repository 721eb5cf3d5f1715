/*
 * A titled list of string values, used as entries of additionalData.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

data class ProviderDetail(
    val title: String,
    val values: List<String>,
)
