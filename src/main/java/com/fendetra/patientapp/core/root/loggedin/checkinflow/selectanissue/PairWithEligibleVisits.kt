/*
 * Rx function that holds the eligible visits and pairs them with each visit count map it receives,
 * leaving both unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary

import io.reactivex.functions.Function

class PairWithEligibleVisits(private val eligibleVisits: List<VisitSummary>)
    : Function<Map<String, Int>, Pair<List<VisitSummary>, Map<String, Int>>> {
    override fun apply(visitCountMap: Map<String, Int>) = Pair(eligibleVisits, visitCountMap)
}
