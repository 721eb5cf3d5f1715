/*
 * Consumer of a Disposable, so it fits doOnSubscribe; each call shows the presenter's progress
 * indicator.
 */
package com.fendetra.patientapp.core.root.loggedin

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowProgress(private val interactor: LoggedInInteractor) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        interactor.presenter.showProgress()
    }
}
