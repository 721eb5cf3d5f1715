package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.compileValue
import com.fendetra.flowschema.extensions.getPrimitive
import com.fendetra.flowschema.extensions.toJsonElement
import kotlinx.serialization.json.contentOrNull

/**
 * The translations of one localization key, keyed by locale value, e.g. "en-US" to "Hello".
 */
typealias Localization = Map<String, String>

public fun getLocalizedString(localizations: Map<String, Map<String, String>>, value: String, locale: Locale, assignments: Map<String, TypedValue>): String? {
    /**
     * Given a map of translations, a key to get, a locale, and a map of values to use for substitution
     * return the localized string that matches that information
     * if a localized string cannot be found, returns null
     */
    return localizations[value]?.get(locale.value)?.let {
        // Splitting on single spaces keeps runs of spaces, because empty words rejoin unchanged.
        it.split(" ").joinToString(" ") { word ->
            if (word.contains("\u2206")) {
                // Braces are stripped only when both ends are present, so a word with trailing
                // punctuation keeps them.
                val ref = TypedValue(DataType.STRING, word.removeSurrounding("{", "}").toJsonElement())
                // Throws instead of returning null, including when the value compiles to JSON
                // null.
                ref.compileValue(assignments)?.value?.getPrimitive()?.contentOrNull ?: throw ProcessingError.Fatal("Could not compile value and extract unquoted string from: $word")
            } else {
                word
            }
        }
    }
}
