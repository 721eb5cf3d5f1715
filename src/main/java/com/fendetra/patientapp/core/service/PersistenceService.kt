/*
 * Key-based storage with reactive results: writes and clears return Completable, and reads return
 * Single of Optional, so a missing key arrives as an absent value rather than an error. A
 * TypeToken overload covers generic types whose type arguments a plain Class cannot carry, and
 * valueFetched exposes per-key fetch events.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PersistenceService {
    fun <T: Any> setValue(key: String, value: T) : Completable

    fun getString(key: String) : Single<Optional<String>>

    fun <T: Any> getValue(key: String, classOfT: Class<T>) : Single<Optional<T>>
    fun <T: Any> getValue(key: String, typeTokenOfT: TypeToken<T>) : Single<Optional<T>>

    fun clearValue(key: String) : Completable
    fun valueFetched(key: String) : Observable<Unit>
}
