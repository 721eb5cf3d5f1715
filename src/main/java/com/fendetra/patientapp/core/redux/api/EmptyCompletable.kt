/*
 * Default onComplete for Api.complete that returns an already completed Completable.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable

internal object EmptyCompletable : () -> Completable {
    override fun invoke(): Completable {
        return Completable.complete()
    }
}
