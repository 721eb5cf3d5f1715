/*
 * Computes which finished visits are still unread, given the stored read list and its version.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary

import io.reactivex.functions.Function

internal class UnseededEncounterIdsMapper(
    private val visitSummaries: List<VisitSummary>
) : Function<Pair<Optional<List<String>>, Optional<Int>>, List<String?>> {

    override fun apply(
        carePlans: Pair<Optional<List<String>>, Optional<Int>>
    ): List<String?> {
        val readCarePlans = carePlans.first.orNull()
        val readCarePlansVersion = carePlans.second.orNull() ?: 0

        // An absent version counts as 0, so a missing list or a version below 1 returns an empty
        // list.
        return if (readCarePlans == null || readCarePlansVersion < 1) {
            emptyList()
        } else {
            // Example: closed A and B, open C with a care plan sent, and read list [A] give [B,
            // C].
            visitSummaries
                .filter { visitSummary ->
                    !visitSummary.open || visitSummary.carePlanSent
                }.filterNot { visitSummary ->
                    readCarePlans.contains(visitSummary.encounterId)
                }.map { it.encounterId }
        }
    }
}
