/*
 * Deletes everything inside the app's cache directory and logs the file count before and after, or
 * logs that the cache is already empty.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import java.util.concurrent.Callable

class ClearAppCacheCallable(private val interactor: ChatFlowInteractor) : Callable<Unit> {

    override fun call() {
        val context = interactor.context
        val tag = ChatFlowInteractor::class.java.simpleName

        // When cacheDir is null, nothing is deleted or logged.
        context.cacheDir?.let { cacheDir ->
            if (cacheDir.listFiles().isEmpty()) {
                interactor.localLogger.i(tag, "App cache is empty.")
            } else {
                interactor.localLogger.i(tag, "Clearing app cache. File count before: '${cacheDir.listFiles().size}'")
                // Each entry is deleted recursively, so subdirectories go too, while the cache
                // directory itself stays.
                cacheDir.listFiles().forEach {
                    it.deleteRecursively()
                }
                interactor.localLogger.i(tag, "App cache cleared. File count after: '${cacheDir.listFiles().size}'")
            }
        }
    }
}
