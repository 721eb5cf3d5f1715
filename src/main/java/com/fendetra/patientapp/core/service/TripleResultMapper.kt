/*
 * Casts the input to a Triple and wraps it whole in GenericResult.Success; non-Triple input throws
 * ClassCastException.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import io.reactivex.functions.Function

object TripleResultMapper : Function<Any, GenericResult<*>> {
    override fun apply(input: Any) : GenericResult<*> {
        val triple = input as Triple<*, *, *>
        return GenericResult.Success(triple)
    }
}
