/*
 * Creates a StatFs for the given path behind a function type.
 */
package com.fendetra.patientapp.core.util

import android.os.StatFs

internal object TotalStatFs : (String) -> StatFs {
    override operator fun invoke(path: String): StatFs {
        return StatFs(path)
    }
}
