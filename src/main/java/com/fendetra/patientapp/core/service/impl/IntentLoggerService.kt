/*
 * Logs each incoming Android Intent at info level, as text from Intent.toString, after passing it
 * through removeSensitiveIntentData.
 */
package com.fendetra.patientapp.core.service.impl

import android.content.Intent

import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.IntentProcessor
import com.fendetra.patientapp.core.service.Logger

class IntentLoggerService (clientLogService: ClientLogService): IntentProcessor {
    private val logger: Logger = clientLogService.logger(LOGGER_TAG)

    override fun processIntent(intent: Intent) {
        val sanitizedIntent = removeSensitiveIntentData(intent)
        // Intent.toString summarizes fields such as the action, data and component, and notes only
        // that extras exist without printing their values.
        val intentText = sanitizedIntent.toString()
        logger.info("Received new Android Intent", mapOf("intent" to intentText))
    }

    override fun removeSensitiveIntentData(intent: Intent): Intent {
        // Extend to remove any data in the intent that should not be logged
        return intent
    }

    companion object {
        /**
         * The tag is the class's simple name, resolved once and shared by all instances.
         */
        val LOGGER_TAG: String = IntentLoggerService::class.java.simpleName
    }

}
