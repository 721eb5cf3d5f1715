package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.service.RestRequestService
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Base class for API engines. Extend this class to add new API engines for new service endpoints.
 */
abstract class Api(
    internal val lazyAuthService: Lazy<AuthService>,
    internal val lazyRestRequestService: Lazy<RestRequestService>,
    internal val logger: Logger,
    /**
     * The thread the success/error handlers will be called on.
     *
     * Defaults to the Android main thread.
     */
    internal val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
) {
    /**
     * Creates the sucess consumer to be passed to the rest consumer.
     *
     * @param onSuccess the callback the engine should call when rest request succeeds. If the passed action has an id, and is not
     *                  null, the RestRequestService will complete the request according to the given id.
     * @param requestId see above
     * @param call the network call the request made
     */
    fun <T> success(
        onSuccess: (t: T) -> Completable = EmptySuccess,
        requestId: Long? = null,
        call: NetworkCall? = null
    ): (t: T) -> Unit {
        // The returned consumer may be invoked on any thread. It only schedules work, so
        // offline-mode changes, deferred-action clearing and onSuccess all run on
        // mainThreadScheduler.
        return object : (T) -> Unit {
            override fun invoke(response: T) {
                // One SuccessRunner is scheduled per invocation. Invoking this consumer twice runs
                // onSuccess twice and calls completeRequest twice for the same requestId.
                mainThreadScheduler.scheduleDirect(SchedulerRunnable(SuccessRunner(
                    api = this@Api,
                    originalCall = call,
                    onSuccess = onSuccess,
                    response = response,
                    requestId = requestId
                )))
            }
        }
    }

    /**
     * Creates the error consumer to be passed to the rest consumer.
     *
     * @param originalCall the call the request makes
     * @param requestId the request id that is used to track the request for completion/failure events
     * @param refreshOn401 whether the request should request a new token if the call fails with a HTTP 401
     * @param allowAutomaticRetry whether the request should automatically retry if the call fails due to network conditions
     */
    fun error(
        originalCall: NetworkCall,
        requestId: Long? = null,
        refreshOn401: Boolean = true,
        allowAutomaticRetry: Boolean = true
    ): (throwable: Throwable) -> Unit {
        // The 401 check and the thread hop happen inside ErrorHandler; this call only fixes the
        // options.
        return ErrorHandler(
            refreshOn401 = refreshOn401,
            api = this,
            originalCall = originalCall,
            requestId = requestId,
            allowAutomaticRetry = allowAutomaticRetry
        )
    }

    /**
     * Creates the completion callback for a call that returns no body: it runs [onComplete] and
     * then completes [requestId] through the success path.
     */
    fun complete(
        requestId: Long? = null,
        onComplete: () -> Completable = EmptyCompletable
    ): () -> Unit = CompleteRequest(this, requestId, onComplete)
}
