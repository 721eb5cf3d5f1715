/*
 * On each Unit event, emits the Boolean captured at construction on the view's auto-renew
 * acceptance subject; this.it names that field, not the parameter.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

class ManageSubscriptionViewAutoRenewAcceptedConsumer(private val view: ManageSubscriptionView, private val it: Boolean) : Consumer<Any> {
    override fun accept(it: Any) {
        it as Unit
        view.__autoRenewChangeAccepted.onNext(this.it)
    }
}
