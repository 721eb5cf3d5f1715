/*
 * Yields true for a place whose isBlank is false, so it can serve as a non-blank filter.
 */
package com.fendetra.patientapp.core.components.places.form

import com.fendetra.patientapp.core.components.places.Place

import io.reactivex.functions.Function

object IsNotBlankPlaceFunction : Function<Place, Boolean> {
  override fun apply(place: Place): Boolean = !place.isBlank
}
