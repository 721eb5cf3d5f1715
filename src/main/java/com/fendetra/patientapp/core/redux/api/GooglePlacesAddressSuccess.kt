package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.GooglePlacesAddress

/**
 * A place detail lookup that found the place's address.
 */
data class GooglePlacesAddressSuccess(val address: GooglePlacesAddress) : GooglePlacesAddressResult()
