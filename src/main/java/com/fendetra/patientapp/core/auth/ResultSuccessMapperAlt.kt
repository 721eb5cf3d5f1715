/*
 * Reduces a Retrofit Result of any body type to its isSuccess flag; the body is never read.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.isSuccess
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

object ResultSuccessMapperAlt : Function<Result<*>, Boolean> {
    override fun apply(value: Result<*>): Boolean {
        return value.isSuccess
    }
}
