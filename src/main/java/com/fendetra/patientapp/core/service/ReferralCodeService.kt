package com.fendetra.patientapp.core.service

interface ReferralCodeService {
    /**
     * Synchronous and a plain String: no stream and no null.
     */
    fun getReferralCode(): String
}
