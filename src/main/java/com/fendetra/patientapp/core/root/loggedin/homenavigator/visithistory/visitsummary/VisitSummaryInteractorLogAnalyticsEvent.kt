/*
 * Emits an analytics event with the given name and the current encounter id as its only parameter;
 * the name must be a String or the cast throws.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import io.reactivex.functions.Consumer

internal class VisitSummaryInteractorLogAnalyticsEvent(
    private val interactor: VisitSummaryInteractor
) : Consumer<Any> {
    override fun accept(
        eventName: Any
    ) = eventName.let {
        interactor
            .analyticsService
            .emit(
                name = it as String,
                eventParams = mapOf("encounter_id" to interactor.params.encounterId))
    }
}
