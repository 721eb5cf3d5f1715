/*
 * Builds one JSON client log record once the account id is known and sends it two ways: printed
 * through the console logger and pushed onto the service's pendingEvents stream. Level, tag,
 * message and extra data come from the constructor, while session id, variant, timestamp, Gson and
 * the level mapping are read from the service each time accept runs.
 */
package com.fendetra.patientapp.core.service

import android.util.Log
import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.clientlogs.ClientLogLevel
import io.reactivex.functions.Consumer

class ClientLogWriter(
    private val service: ClientLogService,
    private val level: ClientLogLevel,
    private val tag: String,
    private val message: String,
    private val additionalData: Map<String, Any?>
) : Consumer<Optional<String>> {
    override fun accept(accountId: Optional<String>) {
        // An absent account id becomes null, so the record carries a null accountId value.
        val accountIdVal = accountId.orNull()
        val sessionId = service.sessionId
        val variant = service.loggingMetadataConfig.variant
        val tsStr = service.dateFormatter.print(service.currentDateGenerator())
        val logObj =
            mapOf(
                "sessionId" to sessionId,
                "accountId" to accountIdVal,
                "patientId" to "DEPRECATED (NE-24960): Use accountId.",
                "build" to "4152",
                "appVersion" to "2.56.0",
                "variant" to variant,
                "message" to message,
                "tag" to tag,
                "data" to additionalData,
                "level" to level,
                "ts" to tsStr,
            )
        val objStr = service.gson.toJson(logObj)
        // A level with no entry in logLevelMap falls back to Log.INFO for the console print.
        val logLevel = service.logLevelMap[level] ?: Log.INFO
        service.consoleLogger.println(logLevel, tag, objStr)
        service.pendingEvents.onNext(objStr)
    }
}
