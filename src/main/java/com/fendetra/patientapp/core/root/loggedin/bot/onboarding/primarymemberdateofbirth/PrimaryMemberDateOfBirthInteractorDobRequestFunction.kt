/*
 * Builds the eligibility search request for a chosen date of birth, choosing the new or legacy
 * request type by the interactor's enablePlanTypeExpansion flag. If the interactor already holds a
 * request of that type, it is copied with only primaryDob replaced. Otherwise a fresh request
 * carries just the date.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.LocalDateIso
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.functions.Function

import org.joda.time.LocalDate

class PrimaryMemberDateOfBirthInteractorDobRequestFunction(private val interactor: PrimaryMemberDateOfBirthInteractor) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val date = o as LocalDate
        // The flag fixes the output type, so the eligibility-check and store consumers cast by the
        // same flag and must see the same value.
        return if (interactor.enablePlanTypeExpansion) {
            if (interactor.eligibilityRequest.isPresent) {
                interactor.eligibilityRequest.get()
                        .copy(primaryDob = LocalDateIso(date))
            } else {
                EligibilitySearchRequest(primaryDob = LocalDateIso(date))
            }
        } else {
            if (interactor.eligibilityRequestLegacy.isPresent) {
                interactor.eligibilityRequestLegacy.get()
                        .copy(primaryDob = LocalDateIso(date))
            } else {
                EligibilitySearchRequestLegacy(primaryDob = LocalDateIso(date))
            }
        }
    }
}
