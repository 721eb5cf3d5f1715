package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall
import retrofit2.HttpException

internal class ErrorHandler(
    private val refreshOn401: Boolean,
    private val api: Api,
    private val originalCall: NetworkCall,
    private val requestId: Long?,
    private val allowAutomaticRetry: Boolean
) : (Throwable) -> Unit {

    /**
     * A refresh is triggered only by a 401 when refreshOn401 is true. That branch never defers the
     * call or registers a failure, so completion is left to TokenRefreshConsumer. Every other
     * error goes to HandleThrowableRunner, and so does a 401 when refreshOn401 is false.
     */
    override fun invoke(throwable: Throwable) {

        // If we are unauthorized and should refresh on a 401...
        if (throwable is HttpException &&
            throwable.code() == 401 &&
            refreshOn401
        ) {
            // Request a new token for the original call
            // Note the scheduleDirect - we want to delegate to the main thread after doing this work on an rx thread pool
            api.mainThreadScheduler.scheduleDirect(SchedulerRunnable(RefreshTokenRunner(api, originalCall)))
        }
        else {
            // Delegate to mainThreadScheduler immediately and handle error there
            api.mainThreadScheduler.scheduleDirect(
                SchedulerRunnable(
                    runner = HandleThrowableRunner(
                        throwable = throwable,
                        api = api,
                        allowAutomaticRetry = allowAutomaticRetry,
                        originalCall = originalCall,
                        requestId = requestId
                    )
                )
            )
        }
    }

}
