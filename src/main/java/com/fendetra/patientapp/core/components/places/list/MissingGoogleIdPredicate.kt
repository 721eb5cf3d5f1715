/*
 * Passes formatted places whose googleId is null, which are exactly the ones HasGoogleIdPredicate
 * rejects.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.components.places.Place

import io.reactivex.functions.Predicate

object MissingGoogleIdPredicate : Predicate<Place.FormattedPlace> {
    override fun test(place: Place.FormattedPlace): Boolean = place.googleId == null
}
