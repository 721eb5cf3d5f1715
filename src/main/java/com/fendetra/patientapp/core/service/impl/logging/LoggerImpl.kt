/*
 * Sends each log level, with a fixed tag, to ClientLogService.internalLog. A null data map is sent
 * as an empty map, so the service never receives null.
 */
package com.fendetra.patientapp.core.service.impl.logging

import com.fendetra.patientapp.core.redux.state.models.clientlogs.ClientLogLevel
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.Logger

class LoggerImpl(
  private val service: ClientLogService,
  private val tag: String,
) : Logger {

  override fun debug(message: String, data: Map<String, String?>?) {
    service.internalLog(ClientLogLevel.DEBUG, tag, message, data.orEmpty())
  }

  override fun error(message: String, data: Map<String, String?>?) {
    service.internalLog(ClientLogLevel.ERROR, tag, message, data.orEmpty())
  }

  override fun info(message: String, data: Map<String, String?>?) {
    service.internalLog(ClientLogLevel.INFO, tag, message, data.orEmpty())
  }

  override fun warn(message: String, data: Map<String, String?>?) {
    service.internalLog(ClientLogLevel.WARN, tag, message, data.orEmpty())
  }
}
