/*
 * Joins a batch of log lines into one newline-delimited body and submits it through logApiTarget,
 * logging any failure together with that body.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class LogBatchConsumer(private val service: ClientLogService) : Consumer<List<String>> {
    override fun accept(t: List<String>) {
        // The postfix ends the last line too, e.g. ["a","b"] gives "a\nb\n", and an empty list
        // gives "\n".
        val batchRequest = t
            .joinToString(separator = "\n", postfix = "\n")

        service.logApiTarget.submitLogs(batchRequest)
            .subscribe(
                LogSubmitSuccessConsumer,
                SubmitLogsErrorConsumer(service, batchRequest),
                Functions.EMPTY_ACTION
            )
    }
}
