package com.fendetra.patientapp.core.util

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A wrapper for a function that can only be called once.
 */
class DoOnce(private val body: () -> Unit) {
    private val hasRun = AtomicBoolean(false)
    operator fun invoke() {
        // getAndSet sets the flag before body runs, so a throwing body is never retried.
        if (!hasRun.getAndSet(true)) body()
    }
}
