/*
 * Holds either a value or a thrown error, so it can be destructured as (value, error) with the
 * unused side null. `of(value)` turns a null into a Failure built from `fail`. `of(f)` wraps
 * whatever `f` throws.
 */
package com.fendetra.enkounter.extensions

import com.fendetra.enkounter.ProcessingError

sealed class KResult<out V> {
    open operator fun component1(): V? = null
    open operator fun component2(): ProcessingError? = null

    companion object {
        fun <V : Any> of(
            value: V?,
            fail: () -> ProcessingError = { ProcessingError.Warning() }
        ): KResult<V> = if (value == null) error(fail()) else success(value)

        /**
         * Catches any Throwable, Errors included, and stores it in a Failure.
         */
        fun <V> of(f: () -> V): KResult<V> = try {
            success(f())
        } catch (e: Throwable) {
            Failure(e)
        }

        private fun <V> success(v: V): Success<V> = Success(v)
        private fun error(ex: ProcessingError): Failure = Failure(ex)
    }

    class Success<V>(val value: V) : KResult<V>() {
        override fun component1(): V = value

        fun get(): V = value

        override fun toString(): String = "Success: $value"
        /**
         * A null value hashes to 0.
         */
        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun equals(other: Any?): Boolean = this === other || (other is Success<*> && value == other.value)
    }

    class Failure(val error: Throwable) : KResult<Nothing>() {
        /**
         * A throwable that is not a ProcessingError is wrapped in Unknown each time this is
         * called; `error` still holds the original.
         */
        override fun component2(): ProcessingError? = when (error) {
            is ProcessingError -> error
            else -> ProcessingError.Unknown(error)
        }
        override fun toString(): String = "Failure: $error"
        override fun hashCode(): Int = error.hashCode()
        override fun equals(other: Any?): Boolean = this === other || (other is Failure && error == other.error)
    }
}
