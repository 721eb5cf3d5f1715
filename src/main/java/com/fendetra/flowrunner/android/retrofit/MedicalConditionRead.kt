/*
 * Nested serializable classes model a versioned profile whose medical information holds an
 * optional list of medical conditions.
 */
package com.fendetra.flowrunner.android.retrofit

import kotlinx.serialization.Serializable

class MedicalConditionRead {
    @Serializable
    data class ProfileMetadata(
        val version: Int,
        val profile: Profile
    )

    @Serializable
    data class Profile(
        val patientMedicalInformation: MedicalInformation
    )

    /**
     * The conditions list is nullable, so callers must handle both null and empty.
     */
    @Serializable
    data class MedicalInformation(
        val medicalConditions: List<MedicalCondition>?
    )
}
