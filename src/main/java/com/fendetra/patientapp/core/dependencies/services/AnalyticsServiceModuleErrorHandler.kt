/*
 * Rx function that turns any failure into a fixed fallback string, after logging the error's
 * localized message at info level under the AdvertisingIdClient logger.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.ClientLogService
import io.reactivex.functions.Function

class AnalyticsServiceModuleErrorHandler(private val service: ClientLogService) :
    Function<Throwable, String> {
    override fun apply(e: Throwable): String {
        service.logger("AdvertisingIdClient").info(
            "Error getting AdvertisingIdInfo",
            mapOf("error" to e.localizedMessage)
        )
        return ""
    }
}
