/*
 * Records the search request about to be checked on the interactor, in the new or legacy field
 * according to enablePlanTypeExpansion. It then tells the listener that loading has begun.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.functions.Consumer

class PrimaryMemberDateOfBirthInteractorStoreSearchRequestConsumer(private val interactor: PrimaryMemberDateOfBirthInteractor) : Consumer<Any> {
    override fun accept(o: Any) {
        // The result consumer reads this field back when a success arrives.
        if (interactor.enablePlanTypeExpansion) interactor.latestSearchRequest = o as EligibilitySearchRequest
        else interactor.latestSearchRequestLegacy = o as EligibilitySearchRequestLegacy
        interactor.listener.loading()
    }
}
