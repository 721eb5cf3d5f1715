package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getTypedValue as resolveTypedValue
import kotlinx.serialization.Serializable

/**
 * Implements FlowValue; the STRING tag is set on each instance, never passed in.
 */
@Serializable
data class StringPrimitive(val value: String) : FlowValue {
    // Declared outside the constructor so it is serialized but left out of equals/hashCode/toString.
    val type: DataType = DataType.STRING

    @Throws(ProcessingError.Fatal::class)
    override fun getTypedValue(): TypedValue {
        return resolveTypedValue()
    }
}
