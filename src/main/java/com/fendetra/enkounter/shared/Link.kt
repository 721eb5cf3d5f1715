/*
 * References a resource by its kind, its id and an optional, nullable version. Each kind pairs its
 * constant with a camel-case string that fromValue maps back to the kind.
 */
package com.fendetra.enkounter.shared

import com.fendetra.enkounter.ProcessingError
import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val resource: ResourceType,
    val id: String,
    val version: String?,
) {
    /**
     * Without SerialName annotations, serialization uses the constant names; value is only the
     * string that fromValue matches.
     */
    enum class ResourceType(val value: String) {
        CLASS("class"),
        ENCOUNTER("encounter"),
        QUESTION("question"),
        SLOT("slot"),
        PROTOTYPE("prototype"),
        EDUCATIONAL_MATERIAL("educationalMaterial"),
        QUESTIONNAIRE("questionnaire"),
        SYMPTOM("symptom"),
        MEDICATION("medication"),
        CONDITION("condition"),
        DIAGNOSIS("diagnosis"),
        ATTACHMENT("attachment"),
        ;

        /**
         * Matching is exact and case-sensitive, so "educationalMaterial" gives
         * EDUCATIONAL_MATERIAL, while "EDUCATIONAL_MATERIAL" throws.
         */
        companion object {
            // Unknown values are reported as a processing warning.
            @Throws(ProcessingError.Warning::class)
            fun fromValue(value: String): ResourceType = values().find { it.value == value } ?: throw ProcessingError.Warning("Value '$value' is not a known ResourceType")
        }
    }
}
