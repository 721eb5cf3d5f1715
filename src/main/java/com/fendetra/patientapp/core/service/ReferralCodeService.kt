package com.fendetra.patientapp.core.service

interface ReferralCodeService {
    /**
     * Synchronous and a plain String, no stream; null when no code was received.
     */
    fun getReferralCode(): String?
}
