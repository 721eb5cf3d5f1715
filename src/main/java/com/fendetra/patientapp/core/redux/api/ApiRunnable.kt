/*
 * Adapts a no-argument Kotlin lambda to java.lang.Runnable, calling the lambda each time run is
 * invoked.
 */
package com.fendetra.patientapp.core.redux.api

class ApiRunnable(private val function: () -> Unit) : Runnable {

    override fun run() {
        function.invoke()
    }
}
