/*
 * Value holder for a call's session id, token, stream type, provider id and answered flag.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.encounter.StreamType

data class CallInfo(
    val sessionId: String,
    val token: String,
    val type: StreamType,
    val providerId: String,
    val answered: Boolean
)
