package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.ProcessingError
import kotlinx.serialization.Serializable

/*
 * Represents one of the values in a dictionary/object, a json primitive,
 * a json array, or a null value.
 */
@Serializable(with = FlowValueSerializer::class)
interface FlowValue : ActionData {
    /**
     * Declared to throw ProcessingError.Fatal, so callers must handle a failed conversion.
     */
    @Throws(ProcessingError.Fatal::class)
    fun getTypedValue(): TypedValue
}
