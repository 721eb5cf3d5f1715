/*
 * Maps each integer to one more than itself, so 0 becomes 1 and 4 becomes 5.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import io.reactivex.functions.Function

object PageNumberIncrementFunction : Function<Int, Int> {
    override fun apply(integer: Int): Int {
        return integer + 1
    }
}
