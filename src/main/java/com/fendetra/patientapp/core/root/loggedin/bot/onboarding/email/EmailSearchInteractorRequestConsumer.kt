/*
 * Stores each outgoing search request on the interactor, in the current or legacy field picked by
 * enablePlanTypeExpansion, and then tells the listener that loading has started.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.functions.Consumer

internal class EmailSearchInteractorRequestConsumer(
    private val interactor: EmailSearchInteractor
) : Consumer<Any> {
    override fun accept(request: Any) {
        // remember the latest request of the active request type
        if (interactor.enablePlanTypeExpansion) {
            interactor.latestSearchRequest = request as EligibilitySearchRequest
        } else {
            interactor.latestSearchRequestLegacy = request as EligibilitySearchRequestLegacy
        }
        // The request is stored first so the result consumer can later pass this same request to
        // the listener along with the response.
        interactor.listener.loading()
    }
}
