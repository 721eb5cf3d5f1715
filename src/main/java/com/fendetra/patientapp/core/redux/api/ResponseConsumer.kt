/*
 * Adapts an Api.success callback into the RxJava Consumer for emitted responses.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Consumer

internal class ResponseConsumer<T>(private val function: (t: T) -> Unit) : Consumer<T> {

    override fun accept(response: T) {
        function(response)
    }

}
