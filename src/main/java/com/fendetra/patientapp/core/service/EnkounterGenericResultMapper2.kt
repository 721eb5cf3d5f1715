/*
 * Casts the incoming item to a Retrofit Result and turns it into a GenericResult through
 * toGenericResult; non-Result input throws ClassCastException.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import com.fendetra.patientapp.core.toGenericResult
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

object EnkounterGenericResultMapper2 : Function<Any, GenericResult<*>> {
    override fun apply(response: Any) : GenericResult<*> {
        val result = response as Result<*>
        return result.toGenericResult()
    }
}
