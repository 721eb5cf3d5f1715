/*
 * Singleton result for a Google Places search that returned no place list.
 */
package com.fendetra.patientapp.core.redux.api

object GooglePlacesSearchFailure : GooglePlacesSearchResult()
