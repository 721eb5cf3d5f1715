/*
 * Wraps the list of place summaries that a Places search returns.
 */
package com.fendetra.patientapp.core.redux.state.models

data class GooglePlacesSearchResponse(
    val results: List<GooglePlacesSummary>
)
