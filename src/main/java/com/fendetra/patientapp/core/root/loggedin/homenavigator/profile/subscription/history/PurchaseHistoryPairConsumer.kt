/*
 * Writes the page label into the view's pageText from a pair of integers.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import com.fendetra.patientapp.R

import io.reactivex.functions.Consumer

class PurchaseHistoryPairConsumer(
    private val view: PurchaseHistoryView
) : Consumer<Pair<Int, Int>> {
    override fun accept(pair: Pair<Int, Int>) {
        // pair.first fills the string's first format argument and pair.second fills the second, so
        // the pair (2, 5) supplies 2 and then 5.
        view.pageText.text = view.resources.getString(
            R.string._986c_subscription_history_page,
            pair.first,
            pair.second
        )
    }
}
