/*
 * Wraps onComplete as a success handler that takes Unit, so CompleteRequest can reuse success.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable

internal class InvokeOnComplete(
    private val onComplete: () -> Completable
) : (Unit) -> Completable {
    override fun invoke(result: Unit): Completable {
        return onComplete()
    }

}
