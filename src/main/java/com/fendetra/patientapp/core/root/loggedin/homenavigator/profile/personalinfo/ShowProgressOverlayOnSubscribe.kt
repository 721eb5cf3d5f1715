/*
 * Shows the progress overlay when given a Disposable, the argument RxJava's doOnSubscribe passes
 * when a stream is subscribed.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowProgressOverlayOnSubscribe(
    private val interactor: PersonalInformationInteractor
) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        interactor.presenter.showProgressOverlay(true)
    }
}
