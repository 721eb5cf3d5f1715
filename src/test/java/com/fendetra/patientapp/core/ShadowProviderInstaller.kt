package com.fendetra.patientapp.core

import android.content.Context
import com.google.android.gms.security.ProviderInstaller
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Play services' security-provider installer under Robolectric (no Play services here): it reports
 * the provider installed, or the failure a test sets in [failWith].
 */
@Implements(ProviderInstaller::class)
class ShadowProviderInstaller {
    companion object {
        /** The Play services error code the next installs fail with; null for success. */
        @JvmStatic
        var failWith: Int? = null

        @JvmStatic
        @Implementation
        fun installIfNeededAsync(context: Context, listener: ProviderInstaller.ProviderInstallListener) {
            failWith?.let { listener.onProviderInstallFailed(it, null) } ?: listener.onProviderInstalled()
        }
    }
}
