/*
 * Session identifier paired with its token string.
 */
package com.fendetra.patientapp.core.service

data class SessionInfo(
        val sessionId: String,
        val token: String
)
