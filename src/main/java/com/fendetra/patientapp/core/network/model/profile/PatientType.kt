/*
 * Marks a patient type as beta tester only when its descriptor is "beta", in any letter case.
 */
package com.fendetra.patientapp.core.network.model.profile

data class PatientType(private val descriptor: String) {
    fun isBetaTesterType() = descriptor.equals("beta", ignoreCase = true)
}
