package com.fendetra.flowschema.extensions

import com.fendetra.flowschema.ProcessingError

/**
 * Will either be a Result Success with a value or a Failure container with an error exception
 */
sealed class KResult<out V> {
  /**
   * Each call builds a new Warning with both arguments null.
   */
  companion object {
    // Default warning supplier
    fun <V : Any> of(
      value: V?,
      fail: () -> ProcessingError = { ProcessingError.Warning(null, null) }
    ): KResult<V> = if (value == null) Failure(fail()) else Success(value)
  }

  /**
   * The Success denotes that the value is ready to be used.
   */
  data class Success<out V>(val value: V) : KResult<V>() {
    override fun toString() = "Success: $value"
  }

  /**
   * The Failure denotes what is needed for a failure.
   *
   * This is an exception to be used when running into error states in processing.
   */
  data class Failure(val error: Exception) : KResult<Nothing>() {
    /**
     * The text shows the exception's own toString, after the variant name.
     */
    override fun toString() = "Failure: $error"
  }
}
