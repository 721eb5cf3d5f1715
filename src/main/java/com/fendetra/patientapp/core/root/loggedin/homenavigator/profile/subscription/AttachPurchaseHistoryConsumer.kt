/*
 * Attaches the purchase history screen under the manage subscription router when a Unit event
 * arrives. It builds the screen into the router's container view.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

internal class AttachPurchaseHistoryConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        val router = interactor.router as ManageSubscriptionRouter
        // Only attach the purchase history screen once
        if (router.purchaseHistory == null) {
            val childRouter = router.purchaseHistoryBuilder.build(router.containerView)
            router.attachChild(childRouter)
            router.containerView.addView(childRouter.view)
            // Storing the child makes the null check above skip any later event while this field
            // stays set.
            router.purchaseHistory = childRouter
        }
    }
}
