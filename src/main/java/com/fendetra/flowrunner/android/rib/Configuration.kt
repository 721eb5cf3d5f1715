/*
 * Identifies the flow to run, plus an optional account, patient and date-time.
 */
package com.fendetra.flowrunner.android.rib

import org.joda.time.DateTime

data class Configuration(
    val flowId: String,
    val accountId: String?,
    val patientId: String?,
    val dateTime: DateTime?
)
