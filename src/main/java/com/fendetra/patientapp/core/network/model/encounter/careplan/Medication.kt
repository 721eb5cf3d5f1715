/*
 * Pairs a medication name with a flag for whether a prescription is required.
 */
package com.fendetra.patientapp.core.network.model.encounter.careplan

data class Medication(val name: String, val requiresPrescription: Boolean)
