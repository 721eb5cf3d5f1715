package com.fendetra.patientapp.core.service

interface ExpeditedOnboardingPartnerProvider {
    data class Partner(val partnerName: String,val partnerLink: String)
    /**
     * Returns one partner synchronously, or null when there is none; the name and link are both non-null.
     */
    fun getExpeditedOnboardingPartner(): Partner?
}
