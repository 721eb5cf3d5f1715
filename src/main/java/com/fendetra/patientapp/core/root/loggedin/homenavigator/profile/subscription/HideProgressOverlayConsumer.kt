/*
 * Hides the presenter's progress overlay by passing false whenever a Unit event arrives. The event
 * value itself is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

internal class HideProgressOverlayConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit?) {
        interactor.presenter.showProgressOverlay(false)
    }
}
