/*
 * Shows the search spinner on each input string, the same action as ShowSearchSpinnerConsumer; the
 * text is ignored.
 */
package com.fendetra.patientapp.core.components.places.list

import io.reactivex.functions.Consumer

class ShowSearchSpinnerOnInputConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<String> {
    override fun accept(query: String) {
        interactor.presenter.showSearchProgressSpinner(true)
    }
}
