/*
 * Hides the progress bar through the interactor's presenter each time it runs.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import io.reactivex.functions.Action

class HideProgressBarAction(private val interactor: LoginCodeInteractor) : Action {

    override fun run() {
        interactor.presenter.setProgressBarVisible(false)
    }
}
