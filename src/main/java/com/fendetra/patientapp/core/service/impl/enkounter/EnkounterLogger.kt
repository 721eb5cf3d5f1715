package com.fendetra.patientapp.core.service.impl.enkounter

import com.fendetra.patientapp.core.service.Logger

/**
 * Logs for the load of one encounter: every entry carries the encounter id and what [context] holds.
 */
class EnkounterLogger(private val logger: Logger, private val encounterId: String) {
    val context: MutableMap<String, String?> = mutableMapOf()

    private fun data(extra: Map<String, String?>?) = mapOf("encounterId" to encounterId) + context + extra.orEmpty()

    fun warn(message: String, data: Map<String, String?>? = null) = logger.warn(message, data(data))

    fun info(message: String, data: Map<String, String?>? = null) = logger.info(message, data(data))

    fun error(message: String, data: Map<String, String?>? = null) = logger.error(message, data(data))
}
