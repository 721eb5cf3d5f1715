/*
 * Copies the entries of a plain SharedPreferences store into an encrypted one, then marks the
 * source as migrated. The two stores arrive as Singles and are zipped, with the source observed on
 * the io scheduler by default. Because of cache(), the upstream work runs once per instance, and
 * later subscribers replay its result or error.
 */
package com.fendetra.patientapp.core.service.persistence

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PersistenceMigration(
    private val sourceStream: Single<SharedPreferences>,
    private val destinationStream: Single<EncryptedSharedPreferences>,
    private val shouldClearSource: Boolean,
    ioScheduler: Scheduler = Schedulers.io(),
) {
    val runMigrationAndEmitOnCompletion: Single<Unit> = Single
        .zip(
            sourceStream.observeOn(ioScheduler),
            destinationStream,
        ) { source, destination ->
            val migrationCompleted = source.getBoolean(MIGRATION_COMPLETED_KEY, false)

            // Migration hasn't run yet
            if (!migrationCompleted) {
                // The completion marker is dropped from the key set so it never lands in the
                // encrypted store.
                val allKeys = source.all.keys - MIGRATION_COMPLETED_KEY
                val destinationEditor = destination.edit()

                // Clearing first discards whatever the destination already held, so it ends up
                // holding only the copied entries.
                destinationEditor.clear()
                allKeys.forEach { key ->
                    destinationEditor.putString(key, source.getString(key, null))
                }

                destinationEditor.commit()

                // The marker survives the clear because an editor applies clear() before its puts,
                // whatever their call order.
                if (shouldClearSource) {
                    source
                        .edit()
                        .putBoolean(MIGRATION_COMPLETED_KEY, true)
                        .clear()
                        .commit()
                } else {
                    source
                        .edit()
                        .putBoolean(MIGRATION_COMPLETED_KEY, true)
                        .commit()
                }
            }
        }
        .cache()

    companion object {
        const val MIGRATION_COMPLETED_KEY = "__migration_completed__"
    }
}
