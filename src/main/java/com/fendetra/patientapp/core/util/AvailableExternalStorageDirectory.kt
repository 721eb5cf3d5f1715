/*
 * Wraps the external storage root in a function object that callers can substitute.
 */
package com.fendetra.patientapp.core.util

import android.os.Environment

import java.io.File

internal object AvailableExternalStorageDirectory : () -> File {
    override operator fun invoke(): File {
        return Environment.getExternalStorageDirectory()
    }
}
