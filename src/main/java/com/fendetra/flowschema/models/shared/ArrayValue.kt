package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getTypedValue as resolveTypedValue
import kotlinx.serialization.Serializable

/**
 * Elements are FlowValues themselves, so arrays can nest other arrays.
 */
@Serializable
data class ArrayValue(
    val value: List<FlowValue>
) : FlowValue {
    // Kept out of the constructor so equality, hashing and toString use only the value
    val type: DataType = DataType.ARRAY

    @Throws(ProcessingError.Fatal::class)
    override fun getTypedValue(): TypedValue {
        return resolveTypedValue()
    }
}
