/*
 * Wraps a Kotlin lambda as an RxJava error Consumer, forwarding each received Throwable unchanged.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Consumer

class Auth0UserInfoErrorConsumer(private val function: (Throwable) -> Unit) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        function.invoke(t)
    }
}
