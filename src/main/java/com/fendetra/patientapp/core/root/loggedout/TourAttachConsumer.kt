/*
 * Reacts to the resolved optional partner by logging which tour variant is shown and ending the
 * loading state. When no tour is attached yet, it builds a tour for that partner, or for none, and
 * adds it as a page of the router view.
 */
package com.fendetra.patientapp.core.root.loggedout

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedout.tour.TourRouter
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider.Partner
import io.reactivex.functions.Consumer

class TourAttachConsumer(private val interactor: LoggedOutInteractor) : Consumer<Optional<Partner>> {
    override fun accept(t: Optional<Partner>) {
        val partnerOrNull = t.orNull()
        if (partnerOrNull != null) {
            interactor.analyticsService.expeditedOnboardingTourPagesShown(partnerOrNull.partnerName)
        } else {
            interactor.analyticsService.regularTourPagesShown()
        }
        interactor.listener.finishedLoading()
        val router: LoggedOutRouter = interactor.router
        // This guard keeps repeated emissions from attaching a second tour, while analytics and
        // finishedLoading still run each time.
        if (router.tourRouter == null) {
            val tourBuilder = router.tourBuilder
            val parentView = router.view
            val tourRouter: TourRouter = tourBuilder.build(parentView, partnerOrNull)
            router.attachChild(tourRouter)
            val view = router.view
            val tourView = tourRouter.view
            // Tour pages first, login page second
            view.addPage(tourView)
            router.tourRouter = tourRouter
        }
    }
}
