/*
 * On subscription to the visit load, shows the loading spinner and hides any error left from an
 * earlier failed attempt, so a reload never shows both at once.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class VisitSummaryInteractorShowSpinnerOnSubscribe(
    private val interactor: VisitSummaryInteractor
) : Consumer<Disposable> {
    override fun accept(
        disposable: Disposable
    ) = disposable.let {
        interactor
            .presenter
            .setLoadingSpinner(show = true)
        interactor
            .presenter
            .setErrorVisible(show = false)
    }
}
