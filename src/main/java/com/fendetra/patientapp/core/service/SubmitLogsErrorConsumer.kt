/*
 * Logs a failed log upload at debug level through the service's console logger, including the
 * whole batch body and the error.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.functions.Consumer

class SubmitLogsErrorConsumer(
    private val service: ClientLogService,
    private val batchRequest: String
) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        service.consoleLogger.d(
            ClientLogService::class.java.simpleName,
            "Received exception while logging: $batchRequest",
            t
        )
    }
}
