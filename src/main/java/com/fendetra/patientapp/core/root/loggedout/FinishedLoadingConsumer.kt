/*
 * For any Boolean, whatever its value, tells the listener loading has finished and then attaches
 * the login screen.
 */
package com.fendetra.patientapp.core.root.loggedout

import io.reactivex.functions.Consumer

class FinishedLoadingConsumer(private val interactor: LoggedOutInteractor) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        interactor.listener.finishedLoading()
        interactor.router.attachLogin()
    }
}
