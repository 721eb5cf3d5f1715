package com.fendetra.patientapp.core.components.careplan.letters

import com.fendetra.patientapp.core.service.AttachmentDownloader
import com.fendetra.patientapp.core.util.observables.pairWith
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File

/**
 * Apply fn invoked by `flatMap`.
 * Downloads the attachment and pairs the result with the download path.
 */
class AttachmentDownloadFunction(private val impl: DrLettersImpl) : Function<Pair<String, File>, Single<Pair<AttachmentDownloader.Result, File>>> {

    /**
     * The path travels alongside the download result so the next step knows which file to open;
     * the downloader receives its absolute form.
     */
    override fun apply(params: Pair<String, File>): Single<Pair<AttachmentDownloader.Result, File>> {
        // Fetch the params from the input Pair
        val (attachmentReference, downloadPath) = params
        // Download the attachment and pair the result with the download path
        return impl.attachmentDownloader.downloadAttachment(attachmentReference, downloadPath.absoluteFile).pairWith(
            Single.just(downloadPath)
        )
    }

}
