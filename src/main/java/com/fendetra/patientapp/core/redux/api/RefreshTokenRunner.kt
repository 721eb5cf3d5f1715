/*
 * Asks AuthService to refresh the token for the call that got a 401. Each emitted result goes to
 * TokenRefreshConsumer, and any error goes to RxJava's default handler for missing error
 * callbacks.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall
import io.reactivex.internal.functions.Functions

internal class RefreshTokenRunner(
    private val api: Api,
    private val originalCall: NetworkCall,
) : () -> Unit {
    override fun invoke() {
        api.lazyAuthService
            .value
            .refreshToken(originalCall)
            .subscribe(
                TokenRefreshConsumer(api),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
    }

}
