/*
 * Calls the interactor's loadAndDisplayContent each time a Unit value arrives, which starts the
 * load again.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import io.reactivex.functions.Consumer

internal class VisitSummaryInteractorReloadOnUnit(
    private val interactor: VisitSummaryInteractor
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor
            .loadAndDisplayContent()
    }
}
