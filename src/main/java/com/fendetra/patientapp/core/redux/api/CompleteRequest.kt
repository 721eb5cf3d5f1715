package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable

/**
 * Completes a request without a network response by feeding Unit through success. The work is only
 * scheduled, so it finishes later on mainThreadScheduler.
 */
internal class CompleteRequest(
    private val api: Api,
    private val requestId: Long?,
    private val onComplete: () -> Completable,
) : () -> Unit {

    override fun invoke() {
        // Hand this off to the success handler. Due to the functional nature of this,
        // it will complete based on the requestId as if it were a normal network call.
        api.success<Unit>(InvokeOnComplete(onComplete), requestId).invoke(Unit)
    }

}
