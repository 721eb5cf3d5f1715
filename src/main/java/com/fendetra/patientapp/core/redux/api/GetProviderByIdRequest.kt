package com.fendetra.patientapp.core.redux.api

/**
 * What a provider lookup depends on besides the id.
 */
data class GetProviderByIdRequest(val isBehavioralHealthEnabled: Boolean)
