/*
 * Supported locales, each serialized as and carrying its language tag string.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class Locale(public val value: String) {
    @SerialName("en-US") ENGLISH_US("en-US"),
    @SerialName("es-MX") SPANISH_MEXICO("es-MX");

    /**
     * Prints the tag, not the constant name, so it matches value.
     */
    override fun toString(): String {
        return when (this) {
            ENGLISH_US -> "en-US"
            SPANISH_MEXICO -> "es-MX"
        }
    }
}
