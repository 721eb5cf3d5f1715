package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.functions.Function

internal class EmailSearchInteractorRequestFunction(
    private val interactor: EmailSearchInteractor
) : Function<String, Any> {
    /**
     * Each copy keeps every other field of the stored request and replaces only the email. With
     * none stored, a request holding just the email is built. The chosen type must match the casts
     * downstream.
     */
    override fun apply(trimmedEmail: String): Any {
        return if (interactor.enablePlanTypeExpansion) {
            // if a request is stored on the interactor, emit a copy with the updated email; otherwise emit a new request initialized with the email
            if (interactor.eligibilityRequest.isPresent) {
                interactor.eligibilityRequest.get().copy(sponsorEmail = trimmedEmail)
            } else {
                EligibilitySearchRequest(sponsorEmail = trimmedEmail)
            }
        } else {
            if (interactor.eligibilityRequestLegacy.isPresent) {
                interactor.eligibilityRequestLegacy.get().copy(sponsorEmail = trimmedEmail)
            } else {
                EligibilitySearchRequestLegacy(sponsorEmail = trimmedEmail)
            }
        }
    }
}
