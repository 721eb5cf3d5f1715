/*
 * Counterpart of IsAvailableItem that passes only UnavailableItem clicks; an emission that is not
 * a VisitHistoryItemClick throws ClassCastException at the cast rather than yielding false.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.UnavailableItem
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemClick

import io.reactivex.functions.Predicate

object IsUnavailableItem : Predicate<Any> {
    override fun test(emission: Any): Boolean = emission as VisitHistoryItemClick is UnavailableItem
}
