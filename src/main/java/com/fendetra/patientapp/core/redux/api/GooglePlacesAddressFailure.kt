/*
 * Singleton result for a Google Places address lookup that failed.
 */
package com.fendetra.patientapp.core.redux.api

object GooglePlacesAddressFailure : GooglePlacesAddressResult()
