/*
 * Removes one key from the encrypted preferences and saves asynchronously with apply. It then
 * emits that key on the shared change subject.
 */
package com.fendetra.patientapp.core.service.impl

import androidx.security.crypto.EncryptedSharedPreferences
import io.reactivex.functions.Consumer

internal class RemoveKeyConsumer(private val key: String) : Consumer<Any> {
  override fun accept(encryptedPrefs: Any) {
    (encryptedPrefs as EncryptedSharedPreferences).edit().remove(key).apply()
    EncryptedPersistenceServiceImpl.valuePotentiallyChangedForKey.onNext(key)
  }
}
