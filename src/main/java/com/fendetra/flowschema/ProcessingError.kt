/*
 * Sealed exception hierarchy with four error kinds; Unknown wraps another exception, reusing its
 * message and keeping it as the cause.
 */
package com.fendetra.flowschema

sealed class ProcessingError(message: String? = null, cause: Exception? = null) : Exception(message, cause) {

    class Fatal(message: String) : ProcessingError(message)

    class Critical(errorType: String? = null, message: String? = null) : ProcessingError(errorType, null)

    class Warning(errorType: String?, message: String?) : ProcessingError(errorType, null)

    class Unknown(error: Exception) : ProcessingError(error.message, error)
}
