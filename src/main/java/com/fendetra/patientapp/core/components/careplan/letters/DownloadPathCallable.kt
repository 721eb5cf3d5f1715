package com.fendetra.patientapp.core.components.careplan.letters

import java.io.File
import java.util.concurrent.Callable

/**
 * Callable run on the io scheduler.
 * Converts the attachment reference into a pair of that reference and the
 *   path to which it will be downloaded.
 */
class DownloadPathCallable(
    private val impl: DrLettersImpl,
    private val attachmentName: String,
    private val attachmentReference: String
): Callable<Pair<String, File>> {

    /**
     * The attachment name becomes the file name, e.g. "letter" gives cacheDir/letter.pdf, so
     * letters with the same name share one path.
     */
    override fun call(): Pair<String, File> {
        // Get the download path
        val downloadPath = File("${impl.cacheDir.path}/$attachmentName.pdf")
        // Return the attachment reference and the download path
        return Pair(attachmentReference, downloadPath)
    }

}
