/*
 * Serializable pair of display text and value, compared by both fields.
 */
package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

@Serializable
public data class Choice(
    public val text: String,
    public val value: String
)
