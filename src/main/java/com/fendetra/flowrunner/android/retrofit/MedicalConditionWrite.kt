/*
 * Wraps a list of medical conditions in serializable profile classes that form the body for
 * writing them.
 */
package com.fendetra.flowrunner.android.retrofit

import kotlinx.serialization.Serializable

class MedicalConditionWrite {
    @Serializable
    data class Profile(
            val patientMedicalInformation: MedicalInformation
    )

    @Serializable
    data class MedicalInformation (
            val medicalConditions: List<MedicalCondition>
    )
}
