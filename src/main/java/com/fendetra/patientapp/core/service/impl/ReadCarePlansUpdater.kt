/*
 * Marks one encounter as read by updating the persisted readCarePlans list, returning a
 * Completable for the write or one that is already complete.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.unwrap

import io.reactivex.Completable
import io.reactivex.functions.Function

import java.util.ArrayList

internal class ReadCarePlansUpdater(
    private val impl: VisitSummaryServiceImpl,
    private val encounterId: String
) : Function<Optional<List<String>>, Completable> {

    override fun apply(
        readCarePlansOptional: Optional<List<String>>
    ): Completable =
        when (val readCarePlans = readCarePlansOptional.orNull()) {
            // With no stored list, the first cached emission seeds it with every cached encounter
            // ID, not only this one.
            null -> impl.visitSummariesCache.unwrap()
                .map { visitSummaries -> visitSummaries.map { it.encounterId } }
                .firstOrError()
                .flatMapCompletable { encounterIds -> impl.persistenceService.setValue("readCarePlans", encounterIds) }
            else -> when (readCarePlans.contains(encounterId)) {
                // Already present, so nothing is written and no duplicate is added.
                true -> Completable.complete()
                else -> {
                    // Copies first so the list that was read is not mutated.
                    val newValue = ArrayList(readCarePlans).apply {
                        add(encounterId)
                    }

                    impl.persistenceService.setValue("readCarePlans", newValue)
                }
            }
        }

}
