/*
 * Unpacks a Pair of tapped visit model and its related visits, gathers the fields the summary
 * needs, and hands them to the router to display.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.DependentSubheading
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemViewModel

import io.reactivex.functions.Consumer

class ShowVisitSummary(private val interactor : VisitHistoryInteractor) : Consumer<Any> {
    override fun accept(t: Any) {
        // Expects the Pair built by PairWithRelatedVisits; the generic types are unchecked, so a
        // mismatched list fails only where its elements are read.
        val (itemModel, relatedVisits) = t as Pair<VisitHistoryItemViewModel, List<VisitSummary>>
        val router = interactor.router
        val encounterId = itemModel.encounterId
        val physicianName = itemModel.physicianName
        // A patient name is passed only for a DependentSubheading; any other subheading type, or
        // null, gives a null fullname.
        val patientFullname = (itemModel.patientNameSubheading as? DependentSubheading)?.fullname
        val dateOfVisit = itemModel.date
        val patientLocation = itemModel.patientLocation

        // Detaches any visit summary already shown and slides in a new one
        router.attachOrReplaceVisitSummary(encounterId, physicianName, patientFullname, dateOfVisit, patientLocation, relatedVisits)
    }
}
