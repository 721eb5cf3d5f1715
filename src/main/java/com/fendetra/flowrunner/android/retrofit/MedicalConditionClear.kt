/*
 * Serializable schema in which a Profile nests MedicalInformation whose Unit-typed
 * medicalConditions defaults to null, so Profile() needs no arguments.
 */
package com.fendetra.flowrunner.android.retrofit

import kotlinx.serialization.Serializable

/**
 * Schema definition
 */

class MedicalConditionClear {
  @Serializable
  data class Profile(
    val patientMedicalInformation: MedicalInformation = MedicalInformation()
  )

  @Serializable
  data class MedicalInformation(
    val medicalConditions: Unit? = null
  )
}
