package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

// Pairs each origin encounter id with the count at the same position.
internal class OriginEncounterCountMapper(private val originEncounterIds: List<String>) :
    (List<Int>) -> Map<String, Int> {

    /**
     * zip stops at the shorter list, and a repeated id keeps its last count. For example, ids [a,
     * b, c] with counts [2, 5] give {a=2, b=5}.
     */
    override fun invoke(counts: List<Int>): Map<String, Int> =
        originEncounterIds.zip(counts).toMap()
}
