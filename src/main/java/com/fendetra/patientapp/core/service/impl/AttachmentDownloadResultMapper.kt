/*
 * Turns the attachment API result into a download outcome. A failed API call becomes
 * AttachmentApiFailure. Otherwise the URL in the AttachmentResponse body is fetched and its bytes
 * are copied into file. A finished copy yields Success with the file path as a Uri.
 * FileNotFoundException from opening the file gives FileFailure. A failed or bodiless response, or
 * any other error raised in the chain, gives DownloadFailure.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import android.net.Uri
import com.fendetra.patientapp.core.redux.state.models.AttachmentResponse
import com.fendetra.patientapp.core.service.AttachmentDownloader
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import retrofit2.adapter.rxjava2.Result

class AttachmentDownloadResultMapper(private val impl: AttachmentDownloaderImpl, private val file: File) : Function<Result<*>, Single<AttachmentDownloader.Result>> {
  override fun apply(attachmentApiResponse: Result<*>): Single<AttachmentDownloader.Result> {
    return if (attachmentApiResponse.isSuccess) {
      val attachment = attachmentApiResponse.response()?.body() as AttachmentResponse?
      return impl.attachmentDownloaderApiTarget.downloadAttachmentWithDynamicUri(Uri.parse(attachment?.url))
          .flatMap { response ->
            val responseBody = response.body()
            // Both checks are needed: a successful status with a null body still counts as
            // DownloadFailure.
            if (response.isSuccessful && responseBody != null) {
              val inputStream = responseBody.byteStream()
              try {
                val outputStream = FileOutputStream(file)
                outputStream.use { output ->
                  val buffer = ByteArray(4 * 1024) // or other buffer size
                  var read: Int
                  // Copies in 4 KiB chunks until read returns -1; a 10,000-byte body is written as
                  // 4096, 4096 and then 1808 bytes.
                  while (true) {
                    read = inputStream.read(buffer)
                    if (read != -1) {
                      output.write(buffer, 0, read)
                    } else {
                      break
                    }
                  }
                  output.flush()
                }
                Single.just(AttachmentDownloader.Result.Success(Uri.parse(file.path)) as AttachmentDownloader.Result)
              } catch (e: FileNotFoundException) {
                Single.just(AttachmentDownloader.Result.FileFailure as AttachmentDownloader.Result)
              } finally {
                // The input stream is closed on every way out of the try, including the
                // FileFailure case.
                inputStream.close()
              }
            } else {
              Single.just(AttachmentDownloader.Result.DownloadFailure as AttachmentDownloader.Result)
            }
          }
          .onErrorReturn { AttachmentDownloader.Result.DownloadFailure } // Connection errors end up as a download failure
    } else {
      Single.just(AttachmentDownloader.Result.AttachmentApiFailure as AttachmentDownloader.Result)
    }
  }
}
