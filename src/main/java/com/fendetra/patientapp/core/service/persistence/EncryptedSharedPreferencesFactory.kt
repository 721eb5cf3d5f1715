/*
 * Adapts EncryptedSharedPreferences.create to the EncryptedSharedPreferencesBuilderFn function
 * type, so it can be passed wherever that builder is expected.
 */
package com.fendetra.patientapp.core.service.persistence

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme

internal object EncryptedSharedPreferencesFactory : EncryptedSharedPreferencesBuilderFn {
    /**
     * Arguments are forwarded unchanged and in order; create is typed as plain SharedPreferences,
     * so the result is cast down to the concrete class.
     */
    override fun invoke(
        prefFileName: String,
        masterKeyAlias: String,
        context: Context,
        prefKeyScheme: PrefKeyEncryptionScheme,
        prefValueScheme: PrefValueEncryptionScheme,
    ): EncryptedSharedPreferences =
        EncryptedSharedPreferences.create(
            prefFileName,
            masterKeyAlias,
            context,
            prefKeyScheme,
            prefValueScheme,
        ) as EncryptedSharedPreferences
}
