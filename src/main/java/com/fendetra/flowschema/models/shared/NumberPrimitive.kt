/*
 * Wraps an Int as a flow value typed DataType.NUMBER. It converts to a TypedValue through the
 * shared getTypedValue extension and compares by the wrapped integer.
 */
package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getTypedValue as resolveTypedValue
import kotlinx.serialization.Serializable

@Serializable
public class NumberPrimitive(public val value: Int) : FlowValue {
    public val type: DataType = DataType.NUMBER

    @Throws(ProcessingError.Fatal::class)
    override fun getTypedValue(): TypedValue {
        return resolveTypedValue()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NumberPrimitive) return false

        if (value != other.value) return false

        return true
    }

    /**
     * The Int itself is the hash, so equal values hash equally; for example, NumberPrimitive(7)
     * hashes to 7.
     */
    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        return "NumberPrimitive(value=$value)"
    }
}
