/*
 * Wraps a Kotlin lambda as an RxJava error Consumer, forwarding each received Throwable unchanged.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Consumer

class ProviderGetV2ErrorConsumer(private val function: (Throwable) -> Unit) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        function.invoke(e)
    }
}
