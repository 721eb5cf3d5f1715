package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import com.fendetra.patientapp.core.network.model.checkin.PostDependentRequest

import io.reactivex.functions.Function

/**
 * An io.reactivex.Function that posts a dependent request to the check-in service
 *
 */
class PostDependentRequestMapper(
        private val interactor: ProfileSetupInteractor
) : Function<Any, Any> {
    override fun apply(request: Any): Any {
        // The cast throws ClassCastException if upstream emits anything other than a
        // PostDependentRequest.
        val postData = request as PostDependentRequest
        return interactor.checkInService.postDependent(postData)
    }

}
