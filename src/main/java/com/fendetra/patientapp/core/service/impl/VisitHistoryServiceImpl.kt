/*
 * Turns two visit summary streams into what the visit history screen observes: all summaries, and
 * the unread ones, both including undelivered visits. Each read of a property builds a new Rx
 * chain. The row list comes from combineLatest, which runs toViewModels with the unread encounter
 * ids as a set. The unread flag and the new-item signal use the unread stream alone.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.DependentSubheading
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.NoSubheading
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.PatientNameSubheading
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryMedicalRecordLinkViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryPendingViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.YouSubheading
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.VisitHistoryService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * The visit history list built from the visit summaries: one pending row while a visit is open, the
 * finished visits newest first, and the medical record link at the end. The view adds the header
 * itself; the list is empty when there are no visit summaries, so the view shows its no-visits state.
 */
class VisitHistoryServiceImpl(
    private val featureFlagService: FeatureFlagService,
    private val paymentService: PaymentService,
    private val visitSummaryService: VisitSummaryService
) : VisitHistoryService {

    /**
     * Nothing is emitted until both streams have emitted once. After that, a change in either
     * stream rebuilds the whole list.
     */
    override val visitHistoryViewModels: Observable<List<VisitHistoryViewModel>>
        get() = Observables.combineLatest(
            visitSummaryService.visitSummaries(includeUndelivered = true),
            visitSummaryService.unreadVisitSummaries(includeUndelivered = true)
        ) { summaries, unread -> toViewModels(summaries, unread.toSet()) }

    /**
     * A change in the unread list only emits when the flag flips. For example, going from two
     * unread to one emits nothing, since both give true.
     */
    override val hasUnreadVisitHistoryItems: Observable<Boolean>
        get() = visitSummaryService.unreadVisitSummaries(includeUndelivered = true)
            .map { it.isNotEmpty() }
            .distinctUntilChanged()

    /**
     * Emits when an unread visit appears that was not unread before; the first list only sets the
     * starting point.
     */
    override val receivedNewVisitHistoryItem: Observable<Unit>
        get() = visitSummaryService.unreadVisitSummaries(includeUndelivered = true)
            .map { it.toSet() }
            .buffer(2, 1)
            .filter { it.size == 2 && !it[0].containsAll(it[1]) }
            .map { Unit }

    /**
     * Open visits get no row of their own; they only decide whether the pending row appears. For
     * example, A open plus B and C closed, with B ending later, gives pending, B, C, then the
     * record link.
     */
    private fun toViewModels(summaries: List<VisitSummary>, unread: Set<String>): List<VisitHistoryViewModel> {
        // Sorting by end date, descending, puts the most recently finished visit first.
        val items = summaries
            .filter { !it.open }
            .sortedByDescending { it.visitEndDate }
            .map { summary ->
                VisitHistoryItemViewModel(
                    date = summary.visitEndDate,
                    physicianName = summary.lastProviderName.orEmpty(),
                    patientNameSubheading = summary.subheading(),
                    encounterId = summary.encounterId,
                    originEncounterId = summary.originEncounterId,
                    isFollowUp = summary.originEncounterId != null,
                    unread = summary.encounterId in unread,
                    // A finished visit without a care plan has nothing to show.
                    unavailable = !summary.carePlanSent,
                    carePlanSent = summary.carePlanSent,
                    lastProviderId = summary.lastProviderId.orEmpty(),
                    description = summary.description,
                    patientLocation = summary.currentLocation?.let { USStatesAndTerritories.findByName(it) }
                )
            }
        // There is one pending row however many visits are open.
        val pending = if (summaries.any { it.open }) listOf(VisitHistoryPendingViewModel) else emptyList()
        // Any summary, open or not, adds the record link. So a lone open visit gives the pending
        // row plus the link, with no visit rows.
        return if (summaries.isEmpty()) emptyList() else pending + items + VisitHistoryMedicalRecordLinkViewModel
    }

    /**
     * A child's visit with a first name shows that first name plus the full name. listOfNotNull
     * drops a null last name, so the full name is then just the first name.
     */
    private fun VisitSummary.subheading(): PatientNameSubheading {
        val first = patientFirstName
        return when {
            // A child's visit without a first name falls to NoSubheading, as does a null
            // pedsVisit.
            pedsVisit == true && first != null -> DependentSubheading(first, listOfNotNull(first, patientLastName).joinToString(" "))
            // false marks the account holder's own visit.
            pedsVisit == false -> YouSubheading
            else -> NoSubheading
        }
    }
}
