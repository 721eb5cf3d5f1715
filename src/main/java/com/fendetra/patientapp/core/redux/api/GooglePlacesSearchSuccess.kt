/*
 * Successful Google Places search outcome carrying the places found, which may be empty.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.GooglePlacesSummary

data class GooglePlacesSearchSuccess(val places: List<GooglePlacesSummary>) : GooglePlacesSearchResult()
