package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import com.fendetra.patientapp.core.service.PostDependentResponse

import io.reactivex.functions.Consumer

/**
 * An io.reactivex.Consumer that updates logic based on the start of a loading event
 *
 */
class LoadingStartedConsumer(
        private val interactor: ProfileSetupInteractor
) : Consumer<PostDependentResponse> {
    override fun accept(t: PostDependentResponse?) {
        with(interactor) {
            // The response value is ignored. Focus is cleared, then the loading flag is raised.
            presenter.clearFormFocus()
            isLoading.onNext(true) // Start loading
        }
    }

}
