/*
 * Adapts a Kotlin lambda to an RxJava Consumer of Encounter, handing each emitted encounter
 * directly to the lambda.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.network.model.encounter.Encounter

import io.reactivex.functions.Consumer

class EncounterNextPageConsumer(private val function: (Encounter) -> Unit) : Consumer<Encounter> {

    override fun accept(encounter: Encounter) {
        function.invoke(encounter)
    }

}
