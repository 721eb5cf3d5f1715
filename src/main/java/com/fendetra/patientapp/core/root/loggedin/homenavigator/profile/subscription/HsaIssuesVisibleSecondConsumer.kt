/*
 * Like the other HSA consumer, the emitted error flag sets the presenter's HSA issues visibility.
 * A null value throws at the non-null assertion.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

internal class HsaIssuesVisibleSecondConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Boolean> {
    override fun accept(foundError: Boolean?) {
        interactor.presenter.setHsaIssuesVisible(foundError!!)
    }
}
