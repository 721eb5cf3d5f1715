/*
 * Moves the controller's pager forward one item on each Unit emission by adding one to its
 * currentItem.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import io.reactivex.functions.Consumer

class ViewPagerNextPageConsumer(
    private val controller: PurchaseHistoryView.ViewPagerButtonController
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        controller.pager.currentItem += 1
    }
}
