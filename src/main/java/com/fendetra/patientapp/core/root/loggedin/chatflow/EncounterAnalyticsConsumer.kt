/*
 * Forwards each encounter id it receives to the interactor's analytics service.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import io.reactivex.functions.Consumer

class EncounterAnalyticsConsumer(private val interactor: ChatFlowInteractor) : Consumer<String> {

    override fun accept(encounterId: String) {
        interactor.analyticsService.encounter(encounterId)
    }
}
