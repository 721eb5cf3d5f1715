package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import io.reactivex.functions.Consumer

internal class ManageSubscriptionClickConsumer(
    private val interactor: ProfileMenuInteractor
) : Consumer<Unit> {

    /**
     * Casts the router, so it throws unless it is a ProfileMenuRouter.
     */
    override fun accept(unit: Unit) {
        (interactor.router as ProfileMenuRouter).attachManageSubscription()
    }
}
