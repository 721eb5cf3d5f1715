/*
 * Builds the cache-cleaning Job, taking the WorkManager instance from the given context.
 */
package com.fendetra.patientapp.core.service.careplan

import android.content.Context
import androidx.work.WorkManager
import java.io.File

internal class CacheCleanerJobModule {
    fun cacheCleanupJob(context: Context, cacheDir: File): Job = CacheCleanerJob(WorkManager.getInstance(context), cacheDir)
}
