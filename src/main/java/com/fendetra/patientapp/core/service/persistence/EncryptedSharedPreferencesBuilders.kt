package com.fendetra.patientapp.core.service.persistence

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import com.fendetra.patientapp.core.metrics.MetricsService
import io.reactivex.Scheduler
import io.reactivex.Single

typealias MasterKeyAliasBuilderFn = () -> String

typealias EncryptedSharedPreferencesBuilderFn = (
    prefFileName: String,
    masterKeyAlias: String,
    context: Context,
    prefKeyScheme: PrefKeyEncryptionScheme,
    prefValueScheme: PrefValueEncryptionScheme,
) -> EncryptedSharedPreferences

private const val ENCRYPTED_PREFERENCES_NAME = "com.98point6.patientapp.sharedpreferences.v2"

/** Opens the encrypted preferences once, on the io scheduler, and replays them to every subscriber. */
fun createEncryptedSharedPreferences(
    context: Context,
    ioScheduler: Scheduler,
    metricsService: Lazy<MetricsService>,
): Single<EncryptedSharedPreferences> =
    Single.fromCallable(
        EncryptedPrefsCallable(
            MasterKeyAliasBuilder,
            EncryptedSharedPreferencesFactory,
            context,
            metricsService,
        )
    )
        .subscribeOn(ioScheduler)
        .cache()

/**
 * The stored keyset can no longer be read: drops the preferences file (its keysets with it), reports
 * it, and builds the preferences again under the same master key alias.
 */
internal fun regenerateKey(
    metricsService: Lazy<MetricsService>,
    context: Context,
    sharedPreferencesBuilderFn: EncryptedSharedPreferencesBuilderFn,
    masterKeyAlias: String,
): EncryptedSharedPreferences {
    context.getSharedPreferences(ENCRYPTED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit()
    metricsService.value.emit("encrypted_preferences_key_regenerated")
    return sharedPreferencesBuilderFn(
        ENCRYPTED_PREFERENCES_NAME,
        masterKeyAlias,
        context,
        PrefKeyEncryptionScheme.AES256_SIV,
        PrefValueEncryptionScheme.AES256_GCM,
    )
}
