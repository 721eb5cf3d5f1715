/*
 * Reads one key from encrypted shared preferences and turns the stored JSON back into an object of
 * the token's type using the service's Gson. The result is wrapped in an Optional. A missing key
 * gives absent. JSON that fails to parse also gives absent, and the failure is logged with the key
 * and class name.
 */
package com.fendetra.patientapp.core.service.impl

import androidx.security.crypto.EncryptedSharedPreferences
import com.google.common.base.Optional
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

class EncryptedPersistenceServiceImplReadFunction(
    private val key: String,
    private val impl: EncryptedPersistenceServiceImpl,
    private val token: TypeToken<out Any?>
) : Function<EncryptedSharedPreferences, Optional<*>> {
    @Throws(Exception::class)
    override fun apply(preferences: EncryptedSharedPreferences?): Optional<*> {
        // A null preferences argument throws before any read happens.
        return preferences!!.getString(key, null)?.let { json ->
            try {
                return@let impl.gson.fromJson<Any>(json, token.type).asOptional()
            } catch (exception: JsonSyntaxException) {
                impl.logger.warn(
                    "Failed to deserialize stored SharedPreference",
                    mapOf("key" to key, "class" to token.rawType.simpleName)
                )
                return@let Optional.absent<Any>()
            }
        } ?: Optional.absent<Any>()
    }
}
