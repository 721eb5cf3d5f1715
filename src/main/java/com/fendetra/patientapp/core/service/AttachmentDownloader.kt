/*
 * Downloads an attachment by id into a given directory and returns a Uri on success, or a result
 * naming the download, file or attachment API failure.
 */
package com.fendetra.patientapp.core.service

import android.net.Uri
import io.reactivex.Single
import java.io.File

interface AttachmentDownloader {
    sealed class Result {
        data class Success(val fileLocation: Uri) : Result()
        object DownloadFailure : Result()
        object FileFailure : Result()
        object AttachmentApiFailure: Result()
    }

    fun downloadAttachment(attachmentId: String, attachmentFileDir: File): Single<Result>
}
