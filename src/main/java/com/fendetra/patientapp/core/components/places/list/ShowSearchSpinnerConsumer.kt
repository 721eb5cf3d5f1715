/*
 * Shows the search spinner for each query it receives; the query text is not used.
 */
package com.fendetra.patientapp.core.components.places.list

import io.reactivex.functions.Consumer

class ShowSearchSpinnerConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<String> {
    override fun accept(query: String) {
        interactor.presenter.showSearchProgressSpinner(true)
    }
}
