/*
 * Deletes every entry inside the directory named by the "dirToClean" input while keeping the
 * directory itself, and succeeds only if each entry was removed.
 */
package com.fendetra.patientapp.core.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

class DeleteRecursivelyWorker(
        context: Context,
        private val workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result =
            if (File(workerParams.inputData.getString("dirToClean"))
                            .listFiles()
                            ?.map { file ->
                                try {
                                    file.deleteRecursively()
                                } catch (e: SecurityException) {
                                    false
                                }
                            }
                            ?.all { it } == true) {
                Result.success()
            } else {
                Result.failure()
            }
}
