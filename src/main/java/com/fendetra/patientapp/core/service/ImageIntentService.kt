/*
 * Lets the user pick an image or take a photo, and publishes the chosen image's URI.
 * startImageIntent makes an empty cache file, stores its FileProvider URI in pendingImageUri,
 * grants the picker and camera apps access, and opens a chooser under the upload request code. The
 * activity's result must be passed to onActivityResult, which pushes the URI into the subject
 * behind selectedPhotoUri; clearPhoto resets it to Uri.EMPTY.
 */
package com.fendetra.patientapp.core.service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast

import androidx.core.content.FileProvider

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.RequestCode

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.io.IOException

import me.drakeet.support.toast.ToastCompat

import org.joda.time.DateTime

class ImageIntentService(clientLogService: ClientLogService) {
    var pendingImageUri: Uri = Uri.EMPTY

    val logger = clientLogService.logger(ImageIntentService::class.java.simpleName)
    private val selectedPhotoUriSubject = BehaviorSubject.createDefault<Uri>(Uri.EMPTY)
    /**
     * Replays the latest URI to new subscribers, starting with Uri.EMPTY, and skips repeats of the
     * same URI.
     */
    val selectedPhotoUri: Observable<Uri> = selectedPhotoUriSubject
        .hide()
        .distinctUntilChanged()

    fun clearPhoto() = selectedPhotoUriSubject.onNext(Uri.EMPTY)

    /** The chooser's answer: a picked image's URI, or the pending file a camera wrote to. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCode.UPLOAD_PHOTO_ACTION.code && resultCode == Activity.RESULT_OK) {
            // When the result carries no data URI, the pending file's URI is published instead.
            selectedPhotoUriSubject.onNext(data?.data ?: pendingImageUri)
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(context: Context): File {
        val storageDir: File = context.cacheDir
        // createTempFile adds random digits between prefix and suffix, so two calls in one second
        // get distinct files.
        return File.createTempFile("JPEG_${DateTime().toString("yyyyMMdd_HHmmss")}_", ".jpg", storageDir)
    }

    fun startImageIntent(activity: Activity) {
        try {
            val photoFile = createImageFile(activity.applicationContext)
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // covers the file, one of the cases caught below.
            pendingImageUri =
                FileProvider.getUriForFile(activity.applicationContext, "${activity.packageName}.fileprovider", photoFile)
        } catch (ex: Exception) {
            when (ex) {
                is IOException, is IllegalArgumentException -> {
                    val exception = ex.localizedMessage
                    logger.error("Failed to create image file from photo upload.", mapOf(
                        "exception" to exception))
                    ToastCompat.makeText(activity.applicationContext, R.string._986c_chat_photo_storage_access_error,
                        Toast.LENGTH_SHORT).show()
                }
                else -> throw ex
            }
            // Without a file URI there is nowhere for a camera to write, so no chooser is shown.
            return
        }

        // Camera apps are offered next to the image picker, all writing to the pending URI
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Each activity that handles image capture gets its own explicit copy of the intent,
        // pointed at the pending URI.
        val camIntents = activity.applicationContext.packageManager
            .queryIntentActivities(captureIntent, 0)
            .map { resInfo ->
                val pkgName = resInfo.activityInfo.packageName
                Intent(captureIntent).apply {
                    component = ComponentName(pkgName, resInfo.activityInfo.name)
                    setPackage(pkgName)
                    putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri)
                }
            }
        val documentsIntent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_PICK
            putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri)
        }
        // Every resolvable target is granted read and write access to the pending URI, since the
        // file lives in this app's cache.
        listOf(documentsIntent, *camIntents.toTypedArray()).forEach { intent ->
            intent.resolveActivity(activity.applicationContext.packageManager)?.let { info ->
                activity.applicationContext.grantUriPermission(
                    info.packageName,
                    pendingImageUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }

        val chooserIntent = Intent.createChooser(documentsIntent, "Select Source")
        val camIntentArray = camIntents.toTypedArray()
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, camIntentArray)
        activity.startActivityForResult(chooserIntent, RequestCode.UPLOAD_PHOTO_ACTION.code)
    }
}
