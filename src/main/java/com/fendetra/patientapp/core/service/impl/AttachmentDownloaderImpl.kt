/*
 * Downloads an attachment in two steps. First, attachmentApiTarget.getStandalone returns a
 * response whose body carries a URL. That URL is then handed to the download extension, which
 * streams the response body into downloadPath. A failed lookup status and every failure of the
 * second step come back as AttachmentDownloader.Result values instead of errors.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import android.net.Uri
import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.redux.api.target.AttachmentDownloaderApiTarget
import com.fendetra.patientapp.core.service.AttachmentDownloader
import com.fendetra.patientapp.core.service.AttachmentDownloader.Result

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

class AttachmentDownloaderImpl(
    private val attachmentApiTarget: AttachmentApiTarget,
    internal val attachmentDownloaderApiTarget: AttachmentDownloaderApiTarget,
    private val ioScheduler: Scheduler = Schedulers.io()
) : AttachmentDownloader {
    override fun downloadAttachment(path: String, downloadPath: File): Single<Result> =
        attachmentApiTarget.getStandalone(path)
            .subscribeOn(ioScheduler)
            .flatMap { result ->
                when {
                    // A lookup that isn't a success returns AttachmentApiFailure without starting
                    // any download.
                    result.isSuccess -> {
                        // The URL is read through safe calls on the response and its body. The
                        // parsed Uri is the only thing passed on to the download step.
                        val documentS3Uri = Uri.parse(result.response()?.body()?.url)
                        downloadData(documentS3Uri, downloadPath)
                    }
                    else -> Single.just(Result.AttachmentApiFailure)
                }
            }

    private fun downloadData(documentUri: Uri, downloadPath: File): Single<Result> =
        attachmentDownloaderApiTarget.download(documentUri, downloadPath)
}

/**
 * Downloads the document into downloadPath. An unsuccessful or failed download gives DownloadFailure,
 * a failed write FileFailure.
 */
internal fun AttachmentDownloaderApiTarget.download(documentUri: Uri, downloadPath: File): Single<Result> =
    downloadAttachmentWithDynamicUri(documentUri)
        .map { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Result.DownloadFailure
            } else {
                try {
                    // use closes both streams even when copyTo throws. An IOException from reading
                    // the body, as well as from writing the file, lands in the catch below. Any
                    // other error, including a failed request, becomes DownloadFailure through
                    // onErrorReturnItem.
                    body.byteStream().use { input -> downloadPath.outputStream().use { input.copyTo(it) } }
                    Result.Success(Uri.fromFile(downloadPath))
                } catch (exception: IOException) {
                    Result.FileFailure
                }
            }
        }
        .onErrorReturnItem(Result.DownloadFailure)
