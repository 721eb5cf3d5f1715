package com.fendetra.patientapp.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Turns a picture the patient picked into the JPEG data URI that chat messages carry.
 */
class Bitmaps {
    companion object {
        private const val DATA_URI_PREFIX = "data:image/jpeg;base64,"
        private const val JPEG_QUALITY = 80

        /**
         * The picture at [uri] as "data:image/jpeg;base64,...".
         * @throws BitmapIOException when it can't be read or decoded.
         */
        @JvmStatic
        fun getDataString(context: Context, uri: Uri): String {
            val bitmap = try {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                throw BitmapIOException(uri, "Could not read the image.", e)
            } catch (e: SecurityException) {
                throw BitmapIOException(uri, "Could not read the image.", e)
            } ?: throw BitmapIOException(uri, "Could not decode the image.", null)
            val bytes = ByteArrayOutputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
                it.toByteArray()
            }
            return DATA_URI_PREFIX + Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
    }
}
