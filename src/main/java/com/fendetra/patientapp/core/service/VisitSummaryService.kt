/*
 * Declares the visit summary contract in RxJava terms. Observables carry lists, flags, counts and
 * status that can emit more than once. Completables cover actions that only signal success or
 * failure, such as marking read, fetching and initialising read state. A Single yields one value.
 * Absent values use Guava Optional because RxJava 2 streams cannot carry null.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface VisitSummaryService {
    fun visitSummaries(includeUndelivered: Boolean): Observable<List<VisitSummary>>
    fun relatedVisits(encounterId: String): Observable<List<VisitSummary>>
    fun monitorVisitSummaries(): Observable<List<VisitSummary>>

    fun unreadVisitSummaries(includeUndelivered: Boolean): Observable<List<String>>

    fun markRead(visitSummaryId: String): Completable

    fun fetchVisitSummaries(): Completable
    fun resetState()
    fun initReadVisitSummariesIfMissing(): Completable

    /**
     * A null patient id looks at every patient of the account.
     */
    fun hasEligibleVisitsForFollowUp(filterByPatientId: String?): Observable<Boolean>
    /**
     * Takes the same nullable patient filter as hasEligibleVisitsForFollowUp, but emits the
     * matching summaries instead of a flag.
     */
    fun eligibleVisitsForFollowUp(filterByPatientId: String?): Observable<List<VisitSummary>>

    val isCached: Observable<Boolean>
    val latestVisitStatus: Observable<VisitStatus>

    fun activeEncounterId(): Observable<Optional<String>>

    val unreadCarePlansLegacy: Observable<List<String>>

    fun visitCountAssociatedWithOriginEncounter(originEncounterId: String): Observable<Int>

    fun visitSummariesWithProvider(includeUndelivered: Boolean): Observable<List<VisitSummary>>

    /**
     * A Single, so each subscriber gets one answer rather than updates.
     */
    val mostRecentlySeenCarePlan: Single<Optional<String>>
}
