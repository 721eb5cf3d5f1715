/*
 * Identifies the owner by patient ID and name, and keeps a mutable issues list.
 */
package com.fendetra.patientapp.core.network.model.checkin

data class Owner(
    val patientId: String,
    val name: String,
    val issues: MutableList<String>,
)
