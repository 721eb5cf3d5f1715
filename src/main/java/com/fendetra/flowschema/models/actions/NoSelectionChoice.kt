package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

/**
 * Every instance has value "NONE"; only text distinguishes choices.
 */
@Serializable
data class NoSelectionChoice(
    val text: String,
) {
    // Kept out of the constructor so it is not part of equals, hashCode and toString
    val value: String = "NONE"
}
