/*
 * Processes incoming intents and strips sensitive data from an intent before returning it.
 */
package com.fendetra.patientapp.core.service

import android.content.Intent

interface IntentProcessor {

    fun removeSensitiveIntentData(intent: Intent): Intent

    fun processIntent(intent: Intent)
}
