/*
 * Groups processing failures into a closed set of exceptions, two of which carry extra data and
 * one wrapping another throwable.
 */
package com.fendetra.enkounter

sealed class ProcessingError(message: String?) : Exception(message) {
    class Fatal(override val message: String? = null) : ProcessingError(message)
    class Critical(override val message: String? = null, val data: String? = null) :
        ProcessingError(message)

    class Warning(override val message: String? = null, val data: String? = null) :
        ProcessingError(message)

    /**
     * The message stays null; the cause is held only in error.
     */
    class Unknown(val error: Throwable) : ProcessingError(null)
}
