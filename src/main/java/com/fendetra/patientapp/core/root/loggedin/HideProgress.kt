/*
 * Action that hides the presenter's progress indicator each time it runs.
 */
package com.fendetra.patientapp.core.root.loggedin

import io.reactivex.functions.Action

class HideProgress(private val interactor: LoggedInInteractor) : Action {
    override fun run() {
        interactor.presenter.hideProgress()
    }
}
