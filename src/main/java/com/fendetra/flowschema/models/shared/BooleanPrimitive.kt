package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.extensions.getTypedValue as resolveTypedValue
import com.fendetra.flowschema.ProcessingError
import kotlinx.serialization.Serializable

@Serializable
data class BooleanPrimitive (
    val value: Boolean,
) : FlowValue {
    // Kept out of the constructor so equals, hashCode and toString only use value
    val type: DataType = DataType.BOOLEAN

    @Throws(ProcessingError.Fatal::class)
    override fun getTypedValue(): TypedValue {
        // The aliased import is required: an unqualified getTypedValue() would bind to this member
        // and recurse forever.
        return resolveTypedValue()
    }
}
