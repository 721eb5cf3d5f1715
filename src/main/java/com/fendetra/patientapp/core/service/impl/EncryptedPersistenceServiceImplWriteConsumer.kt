/*
 * Serializes a value to JSON with the service's Gson and stores it under one key in encrypted
 * shared preferences.
 */
package com.fendetra.patientapp.core.service.impl

import androidx.security.crypto.EncryptedSharedPreferences
import io.reactivex.functions.Consumer

class EncryptedPersistenceServiceImplWriteConsumer(
    private val impl: EncryptedPersistenceServiceImpl,
    private val value: Any?,
    private val key: String
) : Consumer<EncryptedSharedPreferences> {
    @Throws(Exception::class)
    override fun accept(preferences: EncryptedSharedPreferences?) {

        val json = impl.gson.toJson(value)
        preferences!!.edit()
            .putString(key, json)
            .apply()
        // The key is announced on the service's shared change stream after apply(), so readers
        // notified here can re-read the new value.
        EncryptedPersistenceServiceImpl.valuePotentiallyChangedForKey.onNext(key)
    }
}
