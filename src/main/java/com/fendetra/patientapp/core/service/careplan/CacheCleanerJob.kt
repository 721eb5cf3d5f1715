/*
 * Schedules recursive deletion of a cache directory through WorkManager. enqueue passes the
 * directory's absolute path as input under the key dirToClean, tags the request, and delays it by
 * ten minutes. cancel removes work by that tag.
 */
package com.fendetra.patientapp.core.service.careplan

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.fendetra.patientapp.core.worker.DeleteRecursivelyWorker

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A Job to spawn a worker which cleans out the app's cache storage after a delay.
 */
class CacheCleanerJob(
        private val workManager: WorkManager,
        private val cacheDir: File,
        private val builder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(DeleteRecursivelyWorker::class.java),
) : Job {

    override fun enqueue() {
        val request = builder
                .setInputData(workDataOf("dirToClean" to cacheDir.absolutePath))
                .addTag(TAG)
                .setInitialDelay(10, TimeUnit.MINUTES).build()
        workManager.enqueue(request)
    }

    override fun cancel() {
        // Cancellation matches by tag, so it stops every pending request from earlier enqueue
        // calls.
        workManager.cancelAllWorkByTag(TAG)
    }

    companion object {
        private const val TAG = "CacheCleaner"
    }
}
