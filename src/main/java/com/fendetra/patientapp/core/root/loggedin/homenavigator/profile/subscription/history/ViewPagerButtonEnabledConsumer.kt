/*
 * Enables or disables the previous and next buttons from a pair of the current page and the page
 * count.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import android.view.View

import io.reactivex.functions.Consumer

class ViewPagerButtonEnabledConsumer(
    private val prevButton: View,
    private val nextButton: View
) : Consumer<Pair<Int, Int>> {
    override fun accept(pair: Pair<Int, Int>) {
        // With pages counted from 1, the pair (1, 3) disables previous and enables next, and (3,
        // 3) disables next.
        prevButton.isEnabled = pair.first != 1
        nextButton.isEnabled = pair.first != pair.second
    }
}
