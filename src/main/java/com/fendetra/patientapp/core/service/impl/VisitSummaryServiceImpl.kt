/*
 * Keeps visit summaries in a BehaviorSubject cache, refreshes it through a polling loop that
 * fetches from the API target, and derives per-account and per-patient views from it.
 * fetchVisitSummaries fills the cache on success and calls schedulePoll on both outcomes, while
 * the poll callback starts a fetch, so fetches and polls drive each other. Read state lives in
 * PersistenceService as a list of encounter ids plus a version number:
 * initPersistedReadVisitsListIfMissing seeds it, markRead appends to it, and the unread views
 * compare cached summaries against it. resetState puts absent in the cache, which isCached reports
 * as false.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.google.common.base.Optional
import com.google.gson.reflect.TypeToken
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.network.target.VisitSummary20181220ApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.GetVisitSummariesFailure
import com.fendetra.patientapp.core.service.GetVisitSummariesResult
import com.fendetra.patientapp.core.service.GetVisitSummariesSuccess
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.MissingAuthStateException
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.VisitStatus
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.util.PollingObservable
import com.fendetra.patientapp.core.util.Retry
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.pairWith
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.unwrap
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * computationScheduler runs both the poll delay and the retry timers, so callers can pass their
 * own Scheduler; initialCacheValue, when given, is the first value every subscriber sees.
 */
class VisitSummaryServiceImpl(
    internal val logger: Logger,
    private val authService: AuthService,
    internal val persistenceService: PersistenceService,
    internal val restRequestService: RestRequestService,
    private val target: VisitSummary20181220ApiTarget,
    internal val computationScheduler: Scheduler = Schedulers.computation(),
    private val initialCacheValue: List<VisitSummary>? = null,
) : VisitSummaryService {

    /**
     * Built over the unwrapped cache with a fetch as its poll callback; monitorVisitSummaries
     * hands out its wrapped stream.
     */
    private val pollingObservable: PollingObservable<List<VisitSummary>>
    /**
     * Holds the latest fetched list, or absent before any value and after resetState; every view
     * in this class is derived from it.
     */
    internal val visitSummariesCache: BehaviorSubject<Optional<List<VisitSummary>>>

    init {
        // The cache must exist before pollingObservable is built, because the polling source is
        // derived from it.
        visitSummariesCache = BehaviorSubject.createDefault(initialCacheValue.asOptional())
        // The poll callback subscribes to a fetch, and each fetch ends in schedulePoll, so polling
        // continues through fetchVisitSummaries; the disposable returned by subscribe is not kept.
        pollingObservable = PollingObservable(
            source = visitSummariesCache.unwrap(),
            poll = { fetchVisitSummaries().subscribe() },
            delayMs = 10_000,
            scheduler = computationScheduler,
        )
    }

    /**
     * Emits the encounter id of the current account's latest visit while that visit is still active, absent otherwise.
     */
    override fun activeEncounterId(): Observable<Optional<String>> {
        // Each cache list is paired with the account id; an absent account id throws
        // MissingAuthStateException inside map, which ends this stream with an error.
        return visitSummariesCache
            .unwrap()
            .pairWithLatestFrom(authService.accountIdOrAbsent)
            .map { (visitSummaries, maybeAccountId) ->
                val accountId = maybeAccountId.orNull() ?: throw MissingAuthStateException()
                // Takes the first summary in list order that either has no account id or belongs
                // to this account, so the order delivered by the API decides which visit counts as
                // latest.
                val latestEncounter = visitSummaries.find { it.accountId == null || it.accountId == accountId }
                // An open visit yields its id only if the provider has not ended it and the
                // patient has not canceled it; for example open=true with patientCanceled=true
                // emits absent.
                if (latestEncounter == null
                    || !latestEncounter.open
                    || latestEncounter.providerEndedVisit
                    || latestEncounter.patientCanceled) {
                    Optional.absent<String>()
                } else {
                    Optional.of(latestEncounter.encounterId)
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Returns the closed visits with a sent care plan that ended within the last 90 days, optionally limited to one patient.
     */
    override fun eligibleVisitsForFollowUp(filterByPatientId: String?): Observable<List<VisitSummary>> {
        // The 90-day window is measured only when the cache emits, so an aged-out visit stays
        // until the next cache update; a visit ended 30 days ago qualifies, one ended 91 days ago
        // does not.
        return visitSummariesCache
            .unwrap()
            .map { visits ->
                val eligibleVisits = visits
                    .filter { visit ->
                        visit.carePlanSent && !visit.open && visit.visitEndDate.isAfter(DateTime.now().minusDays(90))
                    }
                // A null filter keeps visits of every patient.
                if (filterByPatientId != null) {
                    eligibleVisits.filter { visit ->
                        visit.patientId == filterByPatientId
                    }
                } else {
                    eligibleVisits
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Starts the retry chain with callCount 1; both outcomes call schedulePoll, so the next poll
     * is armed whether or not the fetch brought data.
     */
    override fun fetchVisitSummaries(): Completable =
        fetchVisitSummariesWithRetry(1).flatMapCompletable { result ->
            when (result) {
                is GetVisitSummariesSuccess -> {
                    // Pushing to the cache updates every derived stream; clearing offline mode
                    // here undoes the flag set when a retry began.
                    visitSummariesCache.onNext(result.visitSummaries.asOptional())
                    pollingObservable.schedulePoll()
                    restRequestService.setOfflineMode(false)

                    Completable.complete()
                }
                is GetVisitSummariesFailure -> {
                    // A failure keeps the current cache and schedules the next poll.
                    pollingObservable.schedulePoll()
                    Completable.complete()
                }
            }
        }

    /**
     * Returns a failure at once for a 4xx, otherwise waits a delay from Retry.generateDelayMs and
     * calls itself with callCount + 1 until a body with visit summaries arrives.
     */
    fun fetchVisitSummariesWithRetry(callCount: Int): Single<GetVisitSummariesResult> {
        return target.get(
            true,
            false,
            "Fetching visit summaries",
        ).flatMap { response ->
            val visitSummaries = response.response()?.body()?.visitSummaries
            // The code is null when no HTTP response exists, which falls through to the retry
            // branch rather than the client-error branch.
            val code = response.response()?.code()
            when {
                // A 4xx is not retried: for example 404 gives GetVisitSummariesFailure and leaves
                // offline mode unchanged.
                code != null && code in CLIENT_ERROR_RANGE -> {
                    Single.just(GetVisitSummariesFailure)
                }
                // A non-success result such as 503, or a success without summaries, marks the app
                // offline and schedules another attempt.
                !response.isSuccess || visitSummaries == null -> {
                    restRequestService.setOfflineMode(true)
                    val delayMs = Retry.generateDelayMs(callCount)
                    logger.info("Retrying fetching visit summaries in $delayMs ms.")

                    // The timer runs on computationScheduler, so a substituted scheduler controls
                    // the retry delay.
                    Single.timer(delayMs, TimeUnit.MILLISECONDS, computationScheduler)
                        .flatMap { fetchVisitSummariesWithRetry(callCount + 1) }
                }
                else -> {
                    Single.just(GetVisitSummariesSuccess(visitSummaries))
                }
            }
        }
    }

    /**
     * Emits the status of the current account's latest visit.
     */
    override val latestVisitStatus: Observable<VisitStatus>
        get() =
        visitSummariesCache
            .unwrap()
            .pairWithLatestFrom(authService.accountIdOrAbsent)
            .map { (visitSummaries, maybeAccountId) ->
                val accountId = maybeAccountId.orNull() ?: throw MissingAuthStateException()
                // Same latest-visit rule as activeEncounterId: the first summary with no account
                // id or this account's id.
                val latestEncounter = visitSummaries.find { it.accountId == null || it.accountId == accountId }
                when {
                    latestEncounter == null -> VisitStatus.INACTIVE
                    !latestEncounter.open -> VisitStatus.INACTIVE
                    // Branch order matters: an open visit with a sent care plan reports
                    // CARE_PLAN_SENT even if the provider ended it, and only without a sent care
                    // plan does an ended or canceled visit report CARE_PLAN_PENDING.
                    latestEncounter.carePlanSent -> VisitStatus.CARE_PLAN_SENT
                    latestEncounter.providerEndedVisit || latestEncounter.patientCanceled -> VisitStatus.CARE_PLAN_PENDING
                    else -> VisitStatus.IN_VISIT
                }
            }
            .distinctUntilChanged()

    /**
     * Returns the last care plan that was seen.
     */
    override val mostRecentlySeenCarePlan: Single<Optional<String>>
        get() = persistenceService.getString(PREF_SEEN_VISIT_HISTORY_AT)

    /**
     * Returns the encounter ids of visits with a sent care plan that are not in the persisted read list. Without a read list,
     * care plans of visits that ended within the last day are returned.
     */
    override val unreadCarePlansLegacy: Observable<List<String>>
        get() {
        // distinctUntilChanged skips recomputing when the cache re-emits an equal list.
        val visitsObs = visitSummariesCache.unwrap().distinctUntilChanged()
        // startWith(Unit) lets combineLatest emit as soon as the first visit list arrives, before
        // any persistence fetch event.
        val readCarePlansUpdate: Observable<Unit> =
            persistenceService.valueFetched(PREF_READ_CARE_PLANS)
                .startWith(Unit)

        // Each trigger rereads the stored list, so a change in read state shows up after
        // valueFetched emits for that key.
        return combineLatestToPair(visitsObs, readCarePlansUpdate)
            .flatMapSingle { (visitSummaries, _) ->
                persistenceService
                    .getValue(PREF_READ_CARE_PLANS, UnreadCarePlansLegacyReadType())
                    .map { readCarePlansOptional ->
                        val readCarePlans = readCarePlansOptional.orNull()
                        // With a stored list, e.g. read [a] and sent care plans for a and b, the
                        // result is [b]; without one, only sent care plans of visits ended in the
                        // last 24 hours count as unread.
                        if (readCarePlans != null)
                            visitSummaries
                                .filter { it.carePlanSent }
                                .filter { !readCarePlans.contains(it.encounterId) }
                                .map { it.encounterId }
                        else
                            visitSummaries
                                .filter { it.carePlanSent }
                                .filter { it.visitEndDate.isAfter(DateTime.now().minusDays(1)) }
                                .map { it.encounterId }
                    }
            }
            .distinctUntilChanged()
    }

    /**
     * Returns true if there is at least one visit eligible for a follow-up, false otherwise.
     */
    override fun hasEligibleVisitsForFollowUp(filterByPatientId: String?): Observable<Boolean> {
        // Emits only when the result switches between empty and non-empty.
        return eligibleVisitsForFollowUp(filterByPatientId)
            .map { it.isNotEmpty() }
            .distinctUntilChanged()
    }

    /**
     * Uses only the first cached list, so it waits until the cache delivers a value, then seeds
     * the read list with every closed or care-plan-sent visit.
     */
    override fun initReadVisitSummariesIfMissing(): Completable =
        visitSummariesCache
            .unwrap()
            .firstElement()
            .flatMapCompletable { visitSummaries ->
                initPersistedReadVisitsListIfMissing(visitSummaries
                    .filter { !it.open || it.carePlanSent }
                    .map { it.encounterId })
            }

    // Stores the given ids as read unless a current read list is already persisted.
    internal fun initPersistedReadVisitsListIfMissing(encounterIds: List<String>): Completable =
        persistenceService.getValue(PREF_READ_CARE_PLANS, InitPersistedReadVisitsType())
            .pairWith(persistenceService.getValue(PREF_READ_CARE_PLANS_VERSION_KEY, Int::class.java))
            .flatMapCompletable { (readVisitSummariesOptional, readVisitSummariesVersionOptional) ->
                val readVisitSummariesVersion = readVisitSummariesVersionOptional.orNull() ?: 0
                // A missing version reads as 0, so a list stored without a version is replaced;
                // the list is written before the version, so a failed list write leaves the
                // version old and the next call seeds again.
                if (readVisitSummariesOptional.isPresent && readVisitSummariesVersion >= READ_CARE_PLANS_VERSION) {
                    Completable.complete()
                } else {
                    persistenceService.setValue(PREF_READ_CARE_PLANS, encounterIds)
                        .andThen(persistenceService.setValue(PREF_READ_CARE_PLANS_VERSION_KEY, READ_CARE_PLANS_VERSION))
                }
            }

    /**
     * Returns true if visit summaries have been cached.
     */
    override val isCached: Observable<Boolean>
        get() =
        visitSummariesCache
            .map { it.isPresent }
            .distinctUntilChanged()

    /**
     * Adds one encounter id to the stored read list and writes nothing when the id is already
     * present.
     */
    override fun markRead(encounterId: String): Completable =
        persistenceService.getValue(
            PREF_READ_CARE_PLANS,
            object : TypeToken<List<String>>() {}
        ).flatMapCompletable { readCarePlansOptional ->
            val readCarePlans = readCarePlansOptional.orNull()
            when {
                // This branch writes the cached ids but not the version key, and waits for the
                // first cached list, so encounterId is included only if it is in the cache.
                readCarePlans == null ->
                    // Nothing persisted yet: mark every cached visit as read
                    visitSummariesCache
                        .unwrap()
                        .map { visitSummaries -> visitSummaries.map { it.encounterId } }
                        .firstOrError()
                        .flatMapCompletable { encounterIds ->
                            persistenceService.setValue(PREF_READ_CARE_PLANS, encounterIds)
                        }
                readCarePlans.contains(encounterId) -> Completable.complete()
                else -> {
                    // Copies the fetched list so the new entry goes into a fresh list before it is
                    // stored.
                    val readCarePlansNext = ArrayList<String>(readCarePlans)
                    readCarePlansNext.add(encounterId)
                    persistenceService.setValue(PREF_READ_CARE_PLANS, readCarePlansNext)
                }
            }
        }

    /**
     * Subscribers get the stream PollingObservable builds over the cache rather than the cache
     * itself.
     */
    override fun monitorVisitSummaries(): Observable<List<VisitSummary>> =
        pollingObservable.wrapped

    /**
     * Returns the visit with [originEncounterId] and the visits that have it as their origin encounter, limited to visits with a provider.
     */
    override fun relatedVisits(originEncounterId: String): Observable<List<VisitSummary>> {
        // Example: origin id x keeps visit x and visits whose originEncounterId is x, then drops
        // any of them lacking a provider id or name.
        return visitSummariesCache
            .unwrap()
            .map {
                it.filter { visit ->
                    // the origin visit and visits sharing its origin encounter id
                    visit.originEncounterId == originEncounterId || visit.encounterId == originEncounterId
                }
                    .filter { visit ->
                        // exclude visits without providers
                        visit.lastProviderId != null && visit.lastProviderName != null
                    }
            }
            .distinctUntilChanged()
    }

    /**
     * Absent makes isCached emit false and stays in the cache until the next successful fetch.
     */
    override fun resetState() {
        visitSummariesCache.onNext(Optional.absent())
    }

    /**
     * Returns the encounter ids of finished or care-plan-sent visits missing from the persisted read list. Empty while the read list
     * is missing or outdated.
     */
    override fun unreadVisitSummaries(emitInitialValue: Boolean): Observable<List<String>> {
        // With emitInitialValue false, the value the cache holds at subscription is skipped.
        val visits: Observable<List<VisitSummary>> = visitSummaries(emitInitialValue)

        // emits on subscription and whenever the read list is fetched from persistence
        val readCarePlansUpdate: Observable<Unit> =
            persistenceService.valueFetched(PREF_READ_CARE_PLANS)
                .startWith(Unit)

        return combineLatestToPair(visits, readCarePlansUpdate)
            .flatMapSingle { (visitSummaries, _) ->
                persistenceService.getValue(
                    PREF_READ_CARE_PLANS,
                    UnreadVisitSummariesReadType(),
                )
                    .pairWith(persistenceService.getValue(PREF_READ_CARE_PLANS_VERSION_KEY, Int::class.java))
                    .map { (readVisitSummariesOptional, readVisitSummariesVersionOptional) ->
                        val readVisitSummaries = readVisitSummariesOptional.orNull()
                        val readVisitSummariesVersion = readVisitSummariesVersionOptional.orNull() ?: 0

                        // Until the read list has been seeded at the current version nothing
                        // counts as unread, e.g. a stored list with version 0 gives an empty
                        // result.
                        if (readVisitSummaries == null || readVisitSummariesVersion < READ_CARE_PLANS_VERSION) {
                            emptyList<String>()
                        } else {
                            // Example: read [a], with a closed, b closed and c open without a care
                            // plan, gives [b].
                            visitSummaries
                                .filter { !it.open || it.carePlanSent }
                                .filter { !readVisitSummaries.contains(it.encounterId) }
                                .map { it.encounterId }
                        }
                    }
            }
            .distinctUntilChanged()
    }

    /**
     * Emits the number of visits related to [originEncounterId].
     */
    override fun visitCountAssociatedWithOriginEncounter(originEncounterId: String): Observable<Int> {
        // Counts after the provider filter, so related visits without a provider are not counted.
        return relatedVisits(originEncounterId)
            .map { it.size }
            .distinctUntilChanged()
    }

    override fun visitSummaries(emitInitialValue: Boolean): Observable<List<VisitSummary>> {
        // BehaviorSubject replays its current value on subscribe; skip(1) drops that replay so
        // false yields only later cache updates.
        val fullSource =
            if (emitInitialValue) visitSummariesCache else visitSummariesCache.skip(1)
        val result =
            fullSource.unwrap()
        // The warning only logs; the lists pass through unchanged.
        return result.doOnNext { visits ->
            visits.forEach {
                it.apply {
                    // pedsVisit is nullable, so null is treated like false.
                    if (pedsVisit == true && (patientFirstName == null || patientLastName == null)) {
                        logger.warn("A pedsVisit VisitSummary is missing information", mapOf(
                            "encounterId" to encounterId,
                            "firstName" to patientFirstName.toString(),
                            "lastName" to patientLastName.toString()
                        ))
                    }
                }
            }
        }
    }

    override fun visitSummariesWithProvider(emitInitialValue: Boolean): Observable<List<VisitSummary>> {
        // Same skip rule as visitSummaries, without the missing-name warning, and visits lacking a
        // provider id or name are dropped.
        val fullSource =
            if (emitInitialValue) visitSummariesCache else visitSummariesCache.skip(1)

        return fullSource
            .unwrap()
            .map { visits ->
                visits.filter { visit ->
                    visit.lastProviderName != null && visit.lastProviderId != null
                }
            }
    }

    companion object {
        /**
         * fetchVisitSummariesWithRetry treats codes in this range as final and does not retry
         * them.
         */
        val CLIENT_ERROR_RANGE = 400..499
        /**
         * Names the stored read list shared by the unread views, markRead and seeding.
         */
        private const val PREF_READ_CARE_PLANS = "readCarePlans"
        private const val PREF_READ_CARE_PLANS_VERSION_KEY = "readCarePlansVersion"

        /** A stored read list older than this version is seeded again. */
        private const val READ_CARE_PLANS_VERSION = 1
        /**
         * Key whose stored string mostRecentlySeenCarePlan returns.
         */
        private const val PREF_SEEN_VISIT_HISTORY_AT = "seenVisitHistoryAt"
    }
}
