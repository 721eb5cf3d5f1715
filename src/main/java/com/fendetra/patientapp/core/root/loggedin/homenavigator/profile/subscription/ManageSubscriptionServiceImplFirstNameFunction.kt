/*
 * Chains a first-name lookup after a REST request; the incoming response is only cast and not
 * otherwise used.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse

import io.reactivex.functions.Function

class ManageSubscriptionServiceImplFirstNameFunction(private val impl: ManageSubscriptionServiceImpl) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val response = it as RestRequestResponse
        // firstOrError yields a Single of the first name emitted, and signals an error if the
        // source completes without emitting.
        return impl.profileService.getFirstName().firstOrError()
    }
}
