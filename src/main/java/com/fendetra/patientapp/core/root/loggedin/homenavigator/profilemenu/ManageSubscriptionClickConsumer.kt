/*
 * Forwards each subscription row click to the router, which attaches the manage-subscription
 * screen once until it is detached.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import io.reactivex.functions.Consumer

internal class ManageSubscriptionClickConsumer(
    private val interactor: ProfileMenuInteractor
) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        interactor.router.attachManageSubscription()
    }
}
