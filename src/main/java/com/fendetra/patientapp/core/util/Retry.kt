package com.fendetra.patientapp.core.util

/**
 * Back-off for retried requests.
 */
object Retry {
    private const val BASE_DELAY_MS = 1000L
    private const val MAX_DELAY_MS = 30_000L

    /**
     * The delay before retry number [invocations] (0 for the first): 1 s, doubling each time, at
     * most 30 s.
     */
    fun generateDelayMs(invocations: Int): Long =
        if (invocations >= 5) MAX_DELAY_MS else minOf(BASE_DELAY_MS shl invocations.coerceAtLeast(0), MAX_DELAY_MS)
}
