/*
 * Builds a Single of the encrypted preferences that first runs a PersistenceMigration from the
 * legacy preferences into them. The migration's Single is subscribed first. Only when it succeeds
 * does flatMap subscribe to the encrypted-preferences Single and pass its value on.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import com.fendetra.patientapp.core.service.persistence.PersistenceMigration
import dagger.internal.Factory
import io.reactivex.Single
import javax.inject.Provider

public class PersistenceServiceModule_ProvideMigratedEncryptedSharedPreferencesFactory(
  val module: PersistenceServiceModule,
  val legacySharedPreferencesProvider: Provider<Single<@JvmSuppressWildcards SharedPreferences>>,
  val encryptedSharedPreferencesProvider: Provider<Single<@JvmSuppressWildcards EncryptedSharedPreferences>>,
) : Factory<Single<@JvmSuppressWildcards EncryptedSharedPreferences>> {
  /**
   * If the migration fails, flatMap never subscribes to the encrypted Single, and the error goes
   * straight to the subscriber.
   */
  public override fun `get`(): Single<@JvmSuppressWildcards EncryptedSharedPreferences> {
    val legacySharedPreferences = legacySharedPreferencesProvider.get()
    val encryptedSharedPreferences = encryptedSharedPreferencesProvider.get()
    // A new PersistenceMigration is built on every get(), and the meaning of its boolean flag
    // lives in that class. Whatever value the migration emits is discarded by the flatMap below.
    val runMigrationAndEmitOnCompletion = PersistenceMigration(legacySharedPreferences,
        encryptedSharedPreferences, true).runMigrationAndEmitOnCompletion
    // Emits the encrypted preferences only after the migration has completed.
    return runMigrationAndEmitOnCompletion.flatMap { encryptedSharedPreferences }
  }

  companion object {
    @JvmStatic
    fun create(
      module: PersistenceServiceModule,
      legacySharedPreferencesProvider: Provider<Single< SharedPreferences>>,
      encryptedSharedPreferencesProvider: Provider<Single< EncryptedSharedPreferences>>
    ): PersistenceServiceModule_ProvideMigratedEncryptedSharedPreferencesFactory = PersistenceServiceModule_ProvideMigratedEncryptedSharedPreferencesFactory(module, legacySharedPreferencesProvider, encryptedSharedPreferencesProvider)
  }
}
