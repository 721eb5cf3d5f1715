/*
 * Removes the tour and shows the login screen in its place.
 */
package com.fendetra.patientapp.core.root.loggedout

import io.reactivex.functions.Action

class RemoveTourAction(private val interactor: LoggedOutInteractor) : Action {
    override fun run() {
        val router = interactor.router
        val child = router.tourRouter
        if (child != null) {
            router.detachChild(child)
        }
        router.view.removeAllViews()
        // Clearing this reference lets TourAttachConsumer build a new tour later, since it builds
        // only when tourRouter is null.
        router.tourRouter = null
        interactor.router.attachLogin()
    }
}
