/*
 * Maps an AvailableItem emission to its encounterId for RxJava operators typed on Any; any other
 * input fails the cast.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.AvailableItem

import io.reactivex.functions.Function

object AvailableItemEncounterId : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as AvailableItem).encounterId
}
