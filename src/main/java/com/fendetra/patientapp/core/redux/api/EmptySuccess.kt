/*
 * Default success handler for Api.success that ignores the response and completes at once.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable

internal object EmptySuccess : (Any?) -> Completable {
    override fun invoke(value: Any?): Completable {
        return Completable.complete()
    }
}
