/*
 * Wraps a JSON null as a flow value whose type is fixed to DataType.NULL. getTypedValue delegates
 * to the shared getTypedValue extension, and equality and hashing compare only the wrapped value.
 */
package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getTypedValue as resolveTypedValue
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNull

@Serializable
public class NullValue(public val value: JsonNull = JsonNull) : FlowValue {
    public val type: DataType = DataType.NULL

    @Throws(ProcessingError.Fatal::class)
    override fun getTypedValue(): TypedValue {
        return resolveTypedValue()
    }

    /**
     * Any two NullValue instances compare equal, because JsonNull is a single object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "NullValue(value=$value)"
    }

}
