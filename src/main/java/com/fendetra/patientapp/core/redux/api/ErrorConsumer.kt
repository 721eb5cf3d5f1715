/*
 * Adapts an Api.error callback into the RxJava Consumer that subscribe takes for errors.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val function: (throwable: Throwable) -> Unit) :
    Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        function(throwable)
    }
}
