/*
 * On each Unit event, emits the link String captured at construction on the view's manage-plan
 * link subject; this.it names that field, not the parameter.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

class ManageSubscriptionViewManagePlanLinkClickConsumer2(private val view: ManageSubscriptionView, private val it: String) : Consumer<Any> {
    override fun accept(it: Any) {
        it as Unit
        view.__managePlanLinkClicks.onNext(this.it)
    }
}
