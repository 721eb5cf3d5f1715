/*
 * Hides the auto-renew dialog on the presenter whenever an item arrives; the given Observable is
 * never read or subscribed to.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.Observable
import io.reactivex.functions.Consumer

class HideAutoRenewDialogConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<Observable<Any>> {
    override fun accept(ignored: Observable<Any>) {
        interactor.presenter.hideAutoRenewDialog()
    }
}
