/*
 * Closed set of outcomes for a Google Places search: success or failure.
 */
package com.fendetra.patientapp.core.redux.api

sealed class GooglePlacesSearchResult
