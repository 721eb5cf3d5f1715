/*
 * Turns the cached encounter builder into an encounter response. It first resolves a Visit through
 * handleEnkounter, which sends the builder's first pending raw-encounter request and passes the
 * reply to EncounterResponseHandler. It then loads a profile for every clinician the visit
 * mentions, then every image attachment, each one at a time. EnkounterResponseMapper builds the
 * final response from the visit, the profiles and the attachment result. A failed attachment
 * download is recovered and marked inside the triple, so the response can still be built without
 * images.
 */
package com.fendetra.patientapp.core.service

import android.content.res.Resources
import android.net.Uri

import com.fendetra.enkounter.EnkounterBuilder
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget
import com.fendetra.patientapp.core.service.impl.enkounter.EnkounterLogger
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import com.fendetra.patientapp.core.service.impl.enkounter.doOnFailureResult
import com.fendetra.patientapp.core.service.impl.enkounter.failure
import com.fendetra.patientapp.core.service.impl.enkounter.flatMapResult
import com.fendetra.patientapp.core.service.impl.enkounter.mapResult
import com.fendetra.patientapp.core.service.impl.enkounter.recoverFromFailure
import com.fendetra.patientapp.core.service.impl.enkounter.successOf
import com.fendetra.patientapp.core.toGenericResult
import com.fendetra.patientapp.core.service.providerprofile.ProviderProfileModelAdapter
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.soywiz.klock.DateFormat
import com.soywiz.klock.format

import io.reactivex.Single

/**
 * The builder passed in only seeds enkounterCache. The URI parser and the profile adapter factory
 * are lambdas with defaults, so they can be swapped without touching the Android or adapter code.
 */
class EnkounterWrapperServiceImpl(
    private val encounterApiTarget: EncounterApiTarget,
    private val attachmentApiTarget: AttachmentApiTarget,
    private val providerProfileApiTarget: ProviderApiTarget,
    internal val logger: EnkounterLogger,

    enkounterBuilder: IEnkounterBuilder,

    private val uriBuilder: (String) -> Uri = { Uri.parse(it) },
    private val providerProfileModelAdapterBuilder: (USStatesAndTerritories) -> ProviderProfileModelAdapter = { ProviderProfileModelAdapter(it) },

    /**
     * to call carePlan helpers to convert Visits to CarePlans
     */
    internal val resources: Resources

) : EnkounterWrapperService {

    // Replaced by EncounterResponseHandler after each fetched encounter, so it always
    // points at the newest builder. The next getEncounterData call starts from that builder.
    internal var enkounterCache: IEnkounterBuilder = enkounterBuilder

    // Runs its stages in a fixed order: resolve the visit, fetch profiles, then fetch attachments.
    // Each stage carries a GenericResult, which mapResult and flatMapResult unwrap.
    override fun getEncounterData(
        needsTranscript: Boolean,
        fallbackUSStateCode: USStatesAndTerritories?,
        isBehavioralHealthEnabled: Boolean
    ): Single<EnkounterResponse> {
        return Single
            .just(enkounterCache)
            .flatMap(::handleEnkounter)
            .mapResult(EncounterDataVisitMapper(needsTranscript, this, fallbackUSStateCode))
            .flatMapResult { (visit, usState) ->
                val clinicianAssignmentId = visit.carePlan
                    ?.provider
                    ?.takeIf { visit.carePlan != null }
                    ?.id

                // Collects clinicians listed as conversation participants, plus the care plan's
                // provider when there is one. The set removes duplicate ids.
                val allClinicianIds = visit.conversations
                    .asSequence()
                    .flatMap { it.participants.asSequence() }
                    .filterIsInstance<ParticipantReference.Clinician>()
                    .map { it.id }
                    .plus(listOfNotNull(clinicianAssignmentId))
                    .toSet()

                // Collects the same kind of ids from the authors of the items
                // ConversationMessagesSelector yields. This covers clinicians who wrote messages
                // but are not listed as participants.
                val allClinicianIdsFromMessages = visit.conversations
                    .asSequence()
                    .flatMap(ConversationMessagesSelector)
                    .map { it.author }
                    .filterIsInstance<ParticipantReference.Clinician>()
                    .map { it.id }
                    .plus(listOfNotNull(clinicianAssignmentId))
                    .toSet()

                // The union of both sets lets each clinician be requested once. An empty set
                // returns an empty map without any network call.
                fetchAllClinicianProfiles(
                    clinicianIds = allClinicianIds + allClinicianIdsFromMessages,
                    state = usState,
                    isBehavioralHealthEnabled = isBehavioralHealthEnabled,
                    accumulator = mapOf()
                ).mapResult { profiles ->
                    successOf(visit to profiles)
                }
            }
            .flatMapResult { (visit, profiles) ->
                val imageAttachmentPaths = visit.conversations
                    .asSequence()
                    .flatMap(ConversationMessagesSelector)
                    .filterIsInstance(TranscriptItem.ImageMessage::class.java)
                    .map { it.image.id }

                // toHashSet drops repeated image ids before downloading. recoverFromFailure keeps
                // the visit and profiles and stores failure() in place of the attachment map.
                fetchAttachments(imageAttachmentPaths.toHashSet(), mapOf())
                    .mapResult { successOf(Triple(visit, profiles, successOf(it))) }
                    .recoverFromFailure { Triple(visit, profiles, failure()) }
                    .map { successOf(it) }
            }
            .map(EnkounterResponseMapper(this, needsTranscript))
    }


    // Decides from the builder's state whether to request more data, succeed or fail. Warnings
    // alone never stop further requests.
    fun handleEnkounter(enkounter: IEnkounterBuilder): Single<GenericResult<Visit>> {

        val visit = enkounter.visit

        val requests = enkounter.neededRequests
        if (visit != null) {
            // Stores the visit start date in the logger context, so later error logs carry it.
            logger.context["date"] = DateFormat.FORMAT_DATE.format(visit.startDate)
        }

        // keep requesting while there are pending requests and only warnings so far
        return if (enkounter.processingErrors.all { it is ProcessingError.Warning } && requests.isNotEmpty()) {
            // Only the first pending request is sent per call. Its reply goes to
            // EncounterResponseHandler together with the builder and this service.
            when (val request = requests.first()) {
                is EnkounterBuilder.Request.Encounter -> when (request.version) {
                    EnkounterBuilder.Request.Version.V20190701 -> {
                        encounterApiTarget.get20190701Raw(request.id, request.next, "Getting RAW encounter")
                            .map { it.toGenericResult() }
                            .flatMapResult(EncounterResponseHandler(request, enkounter, this))
                    }
                }
            }
        } else if (visit != null && enkounter.processingErrors.isEmpty()) {
            // There is a visit and no warnings or errors, so it succeeds without logging anything.
            Single.just(successOf(visit))
        } else if (visit != null) {
            // Reached when there is a visit and either any non-warning error, or warnings with no
            // requests left. Example: errors=[Warning], requests empty: the errors are logged and
            // the visit is still returned as a success.
            logEnkounterErrors(enkounter, visit)
            Single.just(successOf(visit))
        } else {
            // Without a visit there is nothing to return, so the errors are logged and the result
            // is a failure.
            logEnkounterErrors(enkounter, visit = null)
            Single.just(failure())
        }
    }

    // Downloads one attachment and turns its local path into a Uri. The Uri is keyed by the
    // requested path, which is what the image messages refer to.
    private fun fetchAttachment(attachmentPath: String): Single<GenericResult<Pair<String, Uri>>> {
        return attachmentApiTarget
            .getStandalone(attachmentPath)
            .map { it.toGenericResult() }
            .mapResult { (localPath) ->
                val uri = uriBuilder(localPath)
                successOf(attachmentPath to uri)
            }
    }

    // Downloads the attachments one after another, adding each to the accumulator and recursing on
    // the remaining paths. Example: {a, b} fetches a to give {a→uriA}, then b, then returns both
    // once the set is empty.
    private fun fetchAttachments(
        paths: Set<String>,
        accumulator: Map<String, Uri>
    ):
            Single<GenericResult<Map<String, Uri>>> {

        // Base case of the recursion. It also covers visits that have no images.
        if (paths.isEmpty()) return Single.just(successOf(accumulator))

        val nextTarget = paths.first()
        return fetchAttachment(nextTarget).flatMapResult {
            val freshAcc = accumulator + it
            fetchAttachments(paths.minus(nextTarget), freshAcc)
        }
    }


    // Works recursively like fetchAttachments, one clinician per step. A failed profile is logged
    // with its providerId, and the chain does not continue to the remaining ids.
    fun fetchAllClinicianProfiles(
        clinicianIds: Set<String>,
        state: USStatesAndTerritories,
        isBehavioralHealthEnabled: Boolean,
        accumulator: Map<String, UIProviderProfile>
    ): Single<GenericResult<Map<String, UIProviderProfile>>> {
        // An empty id set ends the recursion with the profiles gathered so far.
        val target = clinicianIds.firstOrNull() ?: return Single.just(successOf(accumulator))
        // The behavioral-health flag chooses between the v3 endpoint and the legacy v2 endpoint
        // for every clinician in this run.
        val profileApiRequest = if (isBehavioralHealthEnabled) {
            providerProfileApiTarget.getV3Standalone(target)
        } else {
            providerProfileApiTarget.getV2StandaloneLegacy(target)
        }
        return profileApiRequest
            .map { it.toGenericResult() }
            .flatMapResult { rawProfile -> Single.just(successOf(rawProfile)) }
            .mapResult { rawProfile ->
                successOf(target to providerProfileModelAdapterBuilder(state).getUIModel(rawProfile, null))
            }
            .doOnFailureResult { logger.error("Encounter Library: Failed to fetch clinician profile", mapOf("providerId" to target)) }

            .flatMapResult { pair ->
                fetchAllClinicianProfiles(
                    clinicianIds = clinicianIds - target,
                    state = state,
                    isBehavioralHealthEnabled = isBehavioralHealthEnabled,
                    accumulator = accumulator + pair
                )
            }
    }

    // Sends all processing errors in one log entry together with the visit's text form.
    private fun logEnkounterErrors(
        enkounter: IEnkounterBuilder,
        visit: Visit?
    ) {
        // Keys follow the error's position, for example "error 0" and "error 1". This keeps
        // entries with identical messages from replacing one another.
        val errors = enkounter.processingErrors.mapIndexed { index, error ->
            "error $index" to error.localizedMessage
        }.toMap()
        // When the visit is null, toString records the text "null".
        val visitData = mapOf("visit" to visit.toString())

        logger.error("Encounter Library: Failed to load visit because of processing errors", errors + visitData)
    }
}
