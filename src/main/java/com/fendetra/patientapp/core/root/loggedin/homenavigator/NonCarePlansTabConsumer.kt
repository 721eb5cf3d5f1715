/*
 * Shows the visit summary notification through the presenter for every tab except care plans.
 * Selecting care plans does nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.Tab
import io.reactivex.functions.Consumer

class NonCarePlansTabConsumer(private val interactor: HomeNavigatorInteractor) : Consumer<Tab> {
    override fun accept(tab: Tab) {
        if (tab != Tab.CARE_PLANS) {
            interactor.presenter.showVisitSummaryNotification()
        }
    }
}
