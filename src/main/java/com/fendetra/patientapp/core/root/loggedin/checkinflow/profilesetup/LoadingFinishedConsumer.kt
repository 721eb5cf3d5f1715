package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import com.fendetra.patientapp.core.service.PostDependentResponse

import io.reactivex.functions.Consumer

/**
 * An io.reactivex.Consumer that updates logic based on the end of a loading event
 *
 */
class LoadingFinishedConsumer(
        private val interactor: ProfileSetupInteractor
) : Consumer<PostDependentResponse> {
    override fun accept(t: PostDependentResponse?) {
        with(interactor) {
            // Runs for every response, success or failure, without looking at it.
            isLoading.onNext(false) // Stop loading
        }
    }

}
