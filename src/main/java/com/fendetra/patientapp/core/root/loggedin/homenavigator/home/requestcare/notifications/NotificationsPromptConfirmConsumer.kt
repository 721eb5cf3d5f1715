/*
 * A click consumer that calls the interactor listener's confirmed callback for each emitted Unit
 * and ignores the value.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import io.reactivex.functions.Consumer

class NotificationsPromptConfirmConsumer(private val interactor: NotificationsPromptInteractor): Consumer<Unit> {
    override fun accept(clicked: Unit) {
        interactor.listener.confirmed()
    }
}
