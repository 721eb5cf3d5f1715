/*
 * Opens the encrypted preferences store behind a Callable, so the work runs only when call() is
 * invoked. It first asks the injected alias builder for a master key alias. It then hands that
 * alias, the context and a fixed file name to the injected preferences builder. Keystore and
 * protobuf parse failures during that build go to regenerateKey with the same collaborators, and
 * any other exception reaches the caller.
 */
package com.fendetra.patientapp.core.service.persistence

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.security.KeyStoreException
import com.fendetra.patientapp.core.metrics.MetricsService
import java.util.concurrent.Callable

internal class EncryptedPrefsCallable(
    private val masterKeyAliasBuilderFn: MasterKeyAliasBuilderFn,
    private val sharedPreferencesBuilderFn: EncryptedSharedPreferencesBuilderFn,
    private val context: Context,
    private val metricsService: Lazy<MetricsService>,
) : Callable<EncryptedSharedPreferences> {
    /**
     * The alias is built outside the try block, so a failure there bypasses the regenerateKey
     * fallback and propagates directly.
     */
    override fun call(): EncryptedSharedPreferences =
        masterKeyAliasBuilderFn()
            .let { masterKeyAlias ->
                try {
                    // SIV is deterministic, so a given preference name always encrypts to the same
                    // stored name and lookups by name keep working; values use GCM.
                    sharedPreferencesBuilderFn(
                        "com.98point6.patientapp.sharedpreferences.v2",
                        masterKeyAlias,
                        context,
                        PrefKeyEncryptionScheme.AES256_SIV,
                        PrefValueEncryptionScheme.AES256_GCM,
                    )
                } catch (exception: KeyStoreException) {
                    regenerateKey(
                        metricsService = metricsService,
                        context = context,
                        sharedPreferencesBuilderFn = sharedPreferencesBuilderFn,
                        masterKeyAlias = masterKeyAlias,
                    )
                } catch (exception: InvalidProtocolBufferException) {
                    regenerateKey(
                        metricsService = metricsService,
                        context = context,
                        sharedPreferencesBuilderFn = sharedPreferencesBuilderFn,
                        masterKeyAlias = masterKeyAlias,
                    )
                }
            }
}
