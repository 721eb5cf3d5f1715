/*
 * Reads total and available external storage through StatFs on a directory's path. The directory
 * and StatFs suppliers are parameters with defaults.
 */
package com.fendetra.patientapp.core.util

import android.os.StatFs
import java.io.File

/**
 * External storage sizes in whole gigabytes (rounded down).
 */
object Storage {
    /**
     * Integer division rounds down, so 1.9 GB worth of bytes gives 1.
     */
    private const val BYTES_PER_GB = 1024L * 1024L * 1024L

    fun totalExternalStorageGb(
        directory: () -> File = TotalExternalStorageDirectory,
        statFs: (String) -> StatFs = TotalStatFs
    ): Int = (statFs(directory().path).totalBytes / BYTES_PER_GB).toInt()

    fun availableExternalStorageGb(
        directory: () -> File = AvailableExternalStorageDirectory,
        statFs: (String) -> StatFs = AvailableStatFs
    ): Int = (statFs(directory().path).availableBytes / BYTES_PER_GB).toInt()
}
