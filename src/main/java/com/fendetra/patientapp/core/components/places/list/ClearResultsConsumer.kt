/*
 * On each query it receives, hides the search spinner and then empties the result list. The query
 * text itself is not used.
 */
package com.fendetra.patientapp.core.components.places.list

import io.reactivex.functions.Consumer

class ClearResultsConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<String> {
    override fun accept(query: String) {
        interactor.presenter.showSearchProgressSpinner(false)
        interactor.presenter.clearResults()
    }
}
