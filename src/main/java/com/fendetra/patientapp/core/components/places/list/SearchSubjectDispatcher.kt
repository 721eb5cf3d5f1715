/*
 * Routes each query to a subject chosen by placeType. Pharmacy types go to the interactor's other
 * search subject, and every other type goes to googlePlacesSearchSubject through the else branch,
 * including any type added later.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.components.places.PlaceType

import io.reactivex.functions.Consumer

class SearchSubjectDispatcher(private val interactor: PlaceSearchListInteractor) : Consumer<String> {
    override fun accept(query: String) {
        when (interactor.placeType) {
            PlaceType.PHARMACY, PlaceType.PHARMACY_PEDIATRIC -> {
                interactor.surescriptsSearchSubject.onNext(query)
            }
            else -> {
                interactor.googlePlacesSearchSubject.onNext(query)
            }
        }
    }
}
