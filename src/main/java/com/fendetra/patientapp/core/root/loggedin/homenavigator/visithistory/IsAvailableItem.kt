/*
 * Passes only clicks that are AvailableItem; the cast makes any emission that is not a
 * VisitHistoryItemClick throw ClassCastException instead of returning false.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.AvailableItem
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemClick

import io.reactivex.functions.Predicate

object IsAvailableItem : Predicate<Any> {
    override fun test(emission: Any): Boolean = emission as VisitHistoryItemClick is AvailableItem
}
