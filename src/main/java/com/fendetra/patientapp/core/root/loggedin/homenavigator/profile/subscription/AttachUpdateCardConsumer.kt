/*
 * Reacts to an event by attaching an update-card child router under the manage-subscription
 * router, building it into the container view and adding its view with a fade-in.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.AddTransition
import io.reactivex.functions.Consumer
import kotlin.Unit

class AttachUpdateCardConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<Unit> {
    override fun accept(ignored: Unit) {
        val router = interactor.router as ManageSubscriptionRouter
        val localUpdateCardUnScopedRouter = router.updateCard
        // router.updateCard doubles as the attached marker, so repeat events while one is attached
        // do nothing.
        if (localUpdateCardUnScopedRouter == null) {
            val updateCardRouter = router.updateCardBuilder.build(router.containerView)
            router.attachChild(updateCardRouter)
            router.containerView.addView(
                updateCardRouter.view,
                AddTransition.FADE_IN,
                AttachUpdateCardLambda(updateCardRouter)
            )
            router.updateCard = updateCardRouter
        }
    }
}
