package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.extensions.getTypedValue as resolveTypedValue
import com.fendetra.flowschema.ProcessingError
import kotlinx.serialization.Serializable

/**
 * FlowValueSerializer is applied to each map value, since FlowValue is an interface.
 */
@Serializable
data class DictionaryValue(
    val value: Map<String, @Serializable(with = FlowValueSerializer::class) FlowValue>,
) : FlowValue {
    // Kept out of the constructor so equals, hashCode and toString only use value
    val type: DataType = DataType.DICTIONARY

    @Throws(ProcessingError.Fatal::class)
    override fun getTypedValue(): TypedValue {
        // The alias avoids calling this member recursively.
        return resolveTypedValue()
    }
}
