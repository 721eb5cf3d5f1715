/*
 * Wraps the device advertising-ID lookup in a Callable so it runs only when invoked.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Callable

class AnalyticsServiceModuleAdvertisingIdCallable(private val context: Context) :
    Callable<String?> {
    override fun call(): String? {
        // Blocks the calling thread, so it must run off the main thread.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).id
    }
}
