package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import io.reactivex.functions.Function

object TripleResultMapper : Function<Any, GenericResult<*>> {
    override fun apply(o: Any) : GenericResult<*> {
        val result = o as Triple<*, *, *>
        // The whole triple is wrapped as Success without inspecting its elements.
        return GenericResult.Success(result)
    }
}
