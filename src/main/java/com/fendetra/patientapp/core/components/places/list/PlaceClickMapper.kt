/*
 * Maps every Unit event, such as a row click, to the one place given at construction, turning
 * those events into a stream of that place.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.components.places.Place

import io.reactivex.functions.Function

import kotlin.Unit

class PlaceClickMapper(private val place: Place.FormattedPlace) : Function<Unit, Place.FormattedPlace> {
    override fun apply(unit: Unit): Place.FormattedPlace {
        return place
    }
}
