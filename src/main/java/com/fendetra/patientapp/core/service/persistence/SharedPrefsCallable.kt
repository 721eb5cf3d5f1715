/*
 * Lazily opens a private, unencrypted preferences file under a fixed name; Android returns the
 * same instance for that name within a process.
 */
package com.fendetra.patientapp.core.service.persistence

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.Callable

internal class SharedPrefsCallable(
    private val context: Context,
) : Callable<SharedPreferences> {
    override fun call(): SharedPreferences {
        return context.getSharedPreferences(
            "PersistenceServiceImpl",
            Context.MODE_PRIVATE
        )
    }
}
