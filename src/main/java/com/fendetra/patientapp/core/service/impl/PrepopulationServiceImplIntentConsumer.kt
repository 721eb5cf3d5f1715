/*
 * Reads prepopulated form values from the query string of an incoming Intent into
 * PrepopulationServiceImpl's shared prepopulatedFields map, but only for a prepopulation intent.
 * The map is cleared and prepopulationHasOccurredSubject emits false. The fields are then
 * refilled, and the subject emits true once filling ends, so subscribers can wait for true before
 * reading the map.
 */
package com.fendetra.patientapp.core.service.impl

import android.content.Intent
import io.reactivex.functions.Consumer

class PrepopulationServiceImplIntentConsumer(
    private val impl: PrepopulationServiceImpl,
    private val intent: Intent
) : Consumer<Unit> {

    override fun accept(t: Unit?) {
        // isPrepopulationIntent is an extension declared inside impl, so with(impl) brings it into
        // scope for this intent.
        if (with(impl) { intent.isPrepopulationIntent }) {
            impl.analyticsService.prePopulatedDataReceived()

            PrepopulationServiceImpl.prepopulatedFields.clear()
            impl.prepopulationHasOccurredSubject.onNext(false)
            // Fields already present keep their first value
            intent.data
                ?.apply {
                    queryParameterNames
                        ?.forEach { fieldName ->
                            getQueryParameter(fieldName)
                                ?.takeUnless {
                                    PrepopulationServiceImpl.prepopulatedFields.containsKey(fieldName)
                                }
                                ?.let(impl.decodeUrl)
                                ?.let { value ->
                                    PrepopulationServiceImpl.prepopulatedFields[fieldName] = value
                                }
                        }
                }
            impl.prepopulationHasOccurredSubject.onNext(true)
        }
    }
}
