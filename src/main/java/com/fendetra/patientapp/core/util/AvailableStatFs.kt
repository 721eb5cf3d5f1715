/*
 * Builds a StatFs for a path, exposed as a replaceable function.
 */
package com.fendetra.patientapp.core.util

import android.os.StatFs

internal object AvailableStatFs : (String) -> StatFs {
    override operator fun invoke(path: String): StatFs {
        return StatFs(path)
    }
}
