/*
 * Plain value holder for one encounter: its ids, its DBEvent list, modification time and open
 * flag.
 */
package com.fendetra.enkounter

data class DBEncounter(
    val encounterId: String,
    val patientId: String,
    val accountId: String,
    val events: List<DBEvent>,
    val modifiedOn: Long,
    val isOpen: Boolean
)
