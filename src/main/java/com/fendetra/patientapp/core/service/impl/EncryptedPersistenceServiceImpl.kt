/*
 * Stores values as Gson JSON strings in encrypted shared preferences that come from a Single, and
 * runs every operation on the given I/O scheduler. Writes and removals commit with the editor's
 * asynchronous apply and then announce the key on a shared PublishSubject. valueFetched filters
 * that subject so callers can observe changes to one key. Reads return an absent Optional when the
 * key is missing or its JSON fails to parse.
 */
package com.fendetra.patientapp.core.service.impl

import androidx.security.crypto.EncryptedSharedPreferences

import com.google.common.base.Optional
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class EncryptedPersistenceServiceImpl(
        private val settingsSingle: Single<EncryptedSharedPreferences>,
        internal val logger: Logger,
        internal val gson: Gson,
        private val ioScheduler: Scheduler
) : PersistenceService {

    override fun clearValue(key: String): Completable {
        return settingsSingle.doOnSuccess { encryptedSharedPreferences ->
            encryptedSharedPreferences.edit().apply {
                remove(key)
            }.apply()

            // The key is announced after apply() has queued the removal, so listeners can react to
            // a removal as well as to a write.
            valuePotentiallyChangedForKey.onNext(key)
        }
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    override fun getString(key: String): Single<Optional<String>> =
            getValue(key, String::class.java)

    override fun <T : Any> getValue(key: String, clazz: Class<T>): Single<Optional<T>> =
            getValue(key, TypeToken.get(clazz))

    /**
     * Both other getters end up here. The TypeToken keeps generic type arguments, so a stored list
     * or map deserializes into its declared element type.
     */
    override fun <T : Any> getValue(key: String, type: TypeToken<T>): Single<Optional<T>> =
            settingsSingle.map { sharedPrefs ->
                val serializedString = sharedPrefs.getString(key, null)
                        ?: return@map Optional.absent<T>()

                try {
                    gson.fromJson<T>(serializedString, type.type).asOptional()
                } catch (e: JsonSyntaxException) {
                    logger.warn("Failed to deserialize stored SharedPreference", mapOf("key" to key, "class" to type.rawType.simpleName))
                    Optional.absent()
                }
            }.subscribeOn(ioScheduler)

    override fun <T : Any> setValue(key: String, value: T): Completable {
        return settingsSingle.doOnSuccess {
            it.edit().apply {
                // Every value is written as Gson JSON, which is the form getValue parses back.
                val serializedString = gson.toJson(value)
                putString(key, serializedString)
                apply()
            }

            valuePotentiallyChangedForKey.onNext(key)
        }
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    override fun valueFetched(key: String): Observable<Unit> {
        // map{} turns each matching key into Unit. Because the source is a PublishSubject, only
        // changes made after subscribing are delivered, with no replay of the current value.
        return valuePotentiallyChangedForKey.filter{ it == key }.map{}
    }

    companion object {
        /**
         * The subject lives in the companion object, so it is shared by all instances, and a write
         * through one instance notifies listeners that subscribed through any other.
         */
        internal val valuePotentiallyChangedForKey = PublishSubject.create<String>()
    }
}
