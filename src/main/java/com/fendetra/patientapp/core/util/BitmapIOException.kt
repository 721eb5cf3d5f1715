package com.fendetra.patientapp.core.util

import android.net.Uri

import java.io.IOException

/**
 * An IO exception which happened in this app when processing an image.
 */
class BitmapIOException(uri: Uri, message: String, cause: Throwable?)
    : IOException("$message  Uri=$uri  Cause=${cause?.localizedMessage}", cause)
