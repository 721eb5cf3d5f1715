/*
 * Hides the visit summary loading spinner; the load pipeline runs it in doFinally, after success,
 * error or disposal.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import io.reactivex.functions.Action

internal class VisitSummaryInteractorHideSpinnerOnFinally(
    private val interactor: VisitSummaryInteractor
) : Action {
    override fun run() {
        interactor
            .presenter
            .setLoadingSpinner(show = false)
    }
}
