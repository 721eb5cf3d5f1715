package com.fendetra.patientapp.core.service.impl.enkounter

import io.reactivex.Single

/**
 * The outcome of one step of loading a visit: a value, or a failure that has already been logged.
 */
sealed class GenericResult<out T> {
    data class Success<out T>(val value: T) : GenericResult<T>()

    object Failure : GenericResult<Nothing>()
}

fun <T> successOf(value: T): GenericResult<T> = GenericResult.Success(value)

fun failure(): GenericResult<Nothing> = GenericResult.Failure

/** Maps a success with [mapper]; a failure passes through. */
fun <T, R> Single<GenericResult<T>>.mapResult(mapper: (T) -> GenericResult<R>): Single<GenericResult<R>> =
    map { result ->
        when (result) {
            is GenericResult.Success -> mapper(result.value)
            is GenericResult.Failure -> GenericResult.Failure
        }
    }

/** Chains the next load onto a success; a failure passes through. */
fun <T, R> Single<GenericResult<T>>.flatMapResult(mapper: (T) -> Single<GenericResult<R>>): Single<GenericResult<R>> =
    flatMap { result ->
        when (result) {
            is GenericResult.Success -> mapper(result.value)
            is GenericResult.Failure -> Single.just(GenericResult.Failure)
        }
    }

/** Unwraps a success, or gives [fallback]'s value for a failure. */
fun <T> Single<GenericResult<T>>.recoverFromFailure(fallback: () -> T): Single<T> =
    map { result ->
        when (result) {
            is GenericResult.Success -> result.value
            is GenericResult.Failure -> fallback()
        }
    }

/** Runs [action] when the result is a failure. */
fun <T> Single<GenericResult<T>>.doOnFailureResult(action: () -> Unit): Single<GenericResult<T>> =
    doOnSuccess { if (it is GenericResult.Failure) action() }
