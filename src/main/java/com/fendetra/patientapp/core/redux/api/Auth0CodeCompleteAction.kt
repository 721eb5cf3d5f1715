/*
 * Adapts a no-argument Kotlin lambda to an RxJava Action, running it when the stream completes.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Action

class Auth0CodeCompleteAction(private val function: () -> Unit) : Action {

    override fun run() {
        function.invoke()
    }
}
