/*
 * Each time the action runs, it removes the home banner by detaching it through the interactor's
 * router.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import io.reactivex.functions.Action

class BannerDismissAction(private val interactor: HomeNavigatorInteractor) : Action {
    override fun run() {
        interactor.router.detachBanner()
    }
}
