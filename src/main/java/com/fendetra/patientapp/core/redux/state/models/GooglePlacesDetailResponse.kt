/*
 * Wraps the single detail result that a Places details response returns.
 */
package com.fendetra.patientapp.core.redux.state.models

data class GooglePlacesDetailResponse(
    val result: GooglePlacesDetail
)
