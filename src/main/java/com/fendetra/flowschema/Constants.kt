/*
 * Defines shared constants: four placeholder JSON values whose strings begin with "∆", a default
 * node position of two zeros, and three Json setups that all accept lenient input and encode
 * defaults, and a helper that removes the "∆" prefix.
 */
package com.fendetra.flowschema

import com.fendetra.flowschema.extensions.toJsonElement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

val NODE_VALUE = "∆NODE_VALUE".toJsonElement()

val RESULT_VALUE = "∆RESULT_VALUE".toJsonElement()

val FLOW_VALUE = "∆VALUE".toJsonElement()

val LOCALE = "∆LOCALE".toJsonElement()

val DEFAULT_NODE_POSITION = listOf(0, 0)

/**
 * JSON serialization configuration
 */
val JSON_CONFIGURATION = Json { isLenient = true; encodeDefaults = true; ignoreUnknownKeys = true }

/**
 * Unlike JSON_CONFIGURATION, decoding with this setup fails when input has keys the target type
 * does not declare.
 */
val PLAIN_JSON_CONFIGURATION = Json { isLenient = true; encodeDefaults = true; ignoreUnknownKeys = false }

val PRETTY_JSON_CONFIGURATION = Json {
    isLenient = true; encodeDefaults = true; ignoreUnknownKeys = true; prettyPrint = true;
}

/**
 * Removes at most one leading "∆"; a string without it is returned unchanged.
 */
fun String.stripVariableReferenceSymbol() = removePrefix("∆")
