/*
 * Describes a flow variable's declared type, nullability, mutability and optional JSON default. It
 * also supplies a default parameter table keyed by catalog parameter keys.
 */
package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.catalogs.parameter.ParameterCatalog
import com.fendetra.flowschema.extensions.toJsonElement
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlin.collections.emptyList

/**
 * Fields left out of the JSON decode as nullable, mutable and with no default.
 */
@Serializable
data class Variable(
    val type: DataType,
    val isNullable: Boolean = true,
    val isMutable: Boolean = true,
    val defaultValue: JsonElement? = null,
) {
    companion object {
        /**
         * The map holds a single entry, keyed by LOCALE's key.
         */
        val defaultParameters = mapOf(ParameterCatalog.LOCALE.let {
            // Because it is LOCALE, the entry produced is a non-nullable, immutable STRING whose
            // default is the JSON form of Locale.ENGLISH_US's value.
            it.key to when(it) {
                ParameterCatalog.FIRST_NAME -> Variable(isNullable = true, isMutable = true, type = DataType.STRING)
                ParameterCatalog.LAST_NAME -> Variable(isNullable = true, isMutable = false, type = DataType.STRING)
                // Typed ARRAY with an empty JsonArray as its starting value.
                ParameterCatalog.INVALID_RESPONSE_COUNT -> Variable(isNullable = false, isMutable = false, type = DataType.ARRAY, defaultValue = JsonArray(emptyList()))
                ParameterCatalog.LOCALE -> Variable(isNullable = false, isMutable = false, type = DataType.STRING, defaultValue = Locale.ENGLISH_US.value.toJsonElement())
                // JsonNull is a concrete JSON default, distinct from a Kotlin null defaultValue
                // that means no default at all.
                ParameterCatalog.DATE_OF_BIRTH -> Variable(isNullable = true, isMutable = false, type = DataType.STRING, defaultValue = JsonNull)
                ParameterCatalog.PREFERRED_NAME -> Variable(isNullable = true, isMutable = true, type = DataType.STRING)
                ParameterCatalog.PHI_ALLOWED -> Variable(isNullable = true, isMutable = true, type = DataType.STRING)
                ParameterCatalog.MRN -> Variable(isNullable = false, isMutable = false, type = DataType.STRING)
                ParameterCatalog.DEPARTMENT -> Variable(isNullable = false, isMutable = false, type = DataType.STRING)
                ParameterCatalog.PHONE_NUMBER -> Variable(isNullable = true, isMutable = false, type = DataType.STRING)
                ParameterCatalog.ENCOUNTER_METADATA -> Variable(isNullable = true, isMutable = false, type = DataType.DICTIONARY)
                else -> Variable(type = DataType.STRING)
            }
        })
    }
}
