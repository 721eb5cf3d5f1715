/*
 * Returns the external storage root through a function type, letting callers supply a different
 * provider.
 */
package com.fendetra.patientapp.core.util

import android.os.Environment

import java.io.File

internal object TotalExternalStorageDirectory : () -> File {
    override operator fun invoke(): File {
        return Environment.getExternalStorageDirectory()
    }
}
