/*
 * On each Unit event, emits the plan option captured at construction on the view's plan option
 * click subject, so each click reports which option it belongs to.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

class ManageSubscriptionViewPlanOptionConsumer(
    private val view: ManageSubscriptionView,
    private val model: PlanOptionModel
) : Consumer<Any> {
    override fun accept(it: Any) {
        it as Unit
        view.__planOptionClicks.onNext(model)
    }
}
