/*
 * Serializable user data pairing a category id, report section and short name, always typed
 * ENCOUNTER_METADATA.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable
data class EncounterMetadata(
    val categoryId: String,
    val section: ReportSection,
    val shortName: String,
) : UserData {
    override val type = UserDataType.ENCOUNTER_METADATA
}
