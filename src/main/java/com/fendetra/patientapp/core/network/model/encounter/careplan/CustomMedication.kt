/*
 * Holds a free-text medication name and whether it needs a prescription.
 */
package com.fendetra.patientapp.core.network.model.encounter.careplan

data class CustomMedication(val medication: String, val prescription: Boolean)
