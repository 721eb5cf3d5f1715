package com.fendetra.flowrunner.android.rib

/**
 * Only flowId is required; account, patient and dateTime may be null.
 */
data class Configuration(
    val flowId: String,
    val accountId: String?,
    val patientId: String?,
    val dateTime: Int?
)
