/*
 * Pushes each received page number into the listener's currentPage subject, so that subject's
 * subscribers see every change.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import io.reactivex.functions.Consumer

class PageChangedCurrentPageConsumer(
    private val listener: PurchaseHistoryView.PageChangedListener
) : Consumer<Int> {
    override fun accept(integer: Int) {
        listener.currentPage.onNext(integer)
    }
}
