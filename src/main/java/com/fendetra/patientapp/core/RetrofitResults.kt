package com.fendetra.patientapp.core

import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import retrofit2.adapter.rxjava2.Result

/** True when the call reached the server and the server answered 2xx. */
val Result<*>.isSuccess: Boolean
    get() = !isError && response()?.isSuccessful == true

/** A successful call with a body becomes a success holding the body; anything else a failure. */
fun <T> Result<T>.toGenericResult(): GenericResult<T> {
    val body = response()?.body()
    return if (isSuccess && body != null) GenericResult.Success(body) else GenericResult.Failure
}
