/*
 * Drives VisitHistoryServiceImpl from two BehaviorSubjects: one for the visit summaries and one
 * for the unread encounter ids. Every other dependency is a proxy that throws on use. The first
 * test pushes three summaries and checks the list's shape: the pending marker first, the
 * medical-record link last, and finished visits newest first in between; then it empties the list.
 * The second test checks the new-item announcement and the unread flag. Both subjects replay their
 * latest value, so whatever was pushed before a read is what the service sees.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryMedicalRecordLinkViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryPendingViewModel
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.VisitSummaryService
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class VisitHistoryServiceImplTest {
    /**
     * This subject has no initial value, so anything combining it waits until a test pushes a
     * list.
     */
    private val summaries = BehaviorSubject.create<List<VisitSummary>>()
    /**
     * This subject starts with an empty list, so observers that combine it get a value even when a
     * test never pushes unread ids.
     */
    private val unread = BehaviorSubject.createDefault(emptyList<String>())

    /** The visit summaries the history reads; no other member is used. */
    private val visitSummaryService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VisitSummaryService::class.java)) { _, method, _ ->
        when (method.name) {
            "visitSummaries" -> summaries
            "unreadVisitSummaries" -> unread
            else -> throw UnsupportedOperationException(method.name)
        }
    } as VisitSummaryService

    private val service = VisitHistoryServiceImpl(
        unused<FeatureFlagService>(), unused<PaymentService>(), visitSummaryService
    )

    /**
     * Any call on the returned proxy throws with the method's name, so an unexpected use names the
     * member.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    /**
     * providerEndedVisit is the inverse of open. carePlanSent defaults to true; passing false
     * yields an unavailable item.
     */
    private fun summary(id: String, end: DateTime, open: Boolean = false, carePlanSent: Boolean = true) = VisitSummary(
        encounterId = id, lastProviderId = "p1", lastProviderName = "Dr. Ng", description = "Cough", visitEndDate = end,
        carePlanSent = carePlanSent, patientCanceled = false, providerEndedVisit = !open, open = open, conditions = emptyList(),
        currentLocation = "WA", chiefComplaintAnswered = true, pedsVisit = false, patientFirstName = "Ada", patientLastName = "Lee"
    )

    @Test
    fun historyListsFinishedVisitsNewestFirstWithPendingAndLink() {
        val now = DateTime.now()
        // The three summaries are: 'old', three days back; 'open', now and still open; and 'new',
        // one day back with no care plan sent. The open one is expected to become the pending
        // marker, not an item.
        summaries.onNext(listOf(summary("old", now.minusDays(3)), summary("open", now, open = true), summary("new", now.minusDays(1), carePlanSent = false)))
        unread.onNext(listOf("old"))

        val models = service.visitHistoryViewModels.blockingFirst()

        assertEquals(VisitHistoryPendingViewModel, models.first())
        assertEquals(VisitHistoryMedicalRecordLinkViewModel, models.last())
        val items = models.filterIsInstance<VisitHistoryItemViewModel>()
        assertEquals(listOf("new", "old"), items.map { it.encounterId })
        // 'new' is unavailable because its care plan was not sent; 'old' had its care plan sent.
        assertEquals(listOf(true, false), items.map { it.unavailable })
        // Only 'old' is in the unread list pushed above.
        assertEquals(listOf(false, true), items.map { it.unread })

        // No visit summaries: the list is empty, so the view shows its no-visits state.
        summaries.onNext(emptyList())
        // With no summaries, neither the pending marker nor the record link is added.
        assertEquals(emptyList<Any>(), service.visitHistoryViewModels.blockingFirst())
    }

    @Test
    fun newUnreadVisitIsAnnouncedOnce() {
        // The test subscribes before any push, so only changes made after this point are counted.
        val announcements = service.receivedNewVisitHistoryItem.test()
        unread.onNext(listOf("a"))
        unread.onNext(listOf("a"))
        unread.onNext(emptyList())
        // Pushing the same list twice gives one announcement, and clearing the list gives none.
        // Only a newly appearing unread id is announced.
        announcements.assertValueCount(1)
        // After the empty push, the subject's latest value holds no ids, so the flag is false.
        service.hasUnreadVisitHistoryItems.test().assertValue(false)
    }
}
