/*
 * Turns a visit into a success result that pairs it with a patient state, and first runs
 * transcript consistency checks when needsTranscript is set. Each of the five checks logs an error
 * through the service logger when it fails and clears a shared flag. A success message is logged
 * only when every check passes, and a failed check never changes the returned result. The state
 * comes from the visit's own location, then fallbackLocation, then Washington, with errors logged
 * along the way, and the result is always GenericResult.Success.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import com.fendetra.patientapp.core.util.USStatesAndTerritories

/**
 * Validates the provided [Visit] and maps it to the [GenericResult] data type.
 */
internal class EncounterDataVisitMapper(
    private val needsTranscript: Boolean,
    private val service: EnkounterWrapperServiceImpl,
    private val fallbackLocation: USStatesAndTerritories?
) : (Visit) -> GenericResult<Pair<Visit, USStatesAndTerritories>> {
    override fun invoke(visit: Visit): GenericResult<Pair<Visit, USStatesAndTerritories>> {
        // Validation runs only when a transcript is needed, but the location lookup below runs in
        // every case.
        if (needsTranscript) {
            val validatorLogger = service.logger
            var runningResult = true
            // The local helper closes over runningResult, so any failed check flips it for the
            // final success log, while later checks still run and log their own errors.
            fun checkBoolean(boolean: Boolean, message: String) {
                if (!boolean) {
                    validatorLogger.error(message)
                    runningResult = false
                }
            }

            // Secondary diagnoses are combined with diagnosis. A missing care plan or an empty
            // combined list passes; otherwise every entry needs a non-null name, so two diagnoses
            // with one unnamed gives false.
            val diagnosis = visit.carePlan
                ?.let { it.secondaryDiagnoses + it.diagnosis }
                ?.takeUnless { it.isEmpty() }
                ?.all { it.name != null } ?: true
            checkBoolean(
                diagnosis,
                "Encounter Library: Invalid diagnosis found in encounter",
            )

            // Every provider-ended-visit card in any conversation must be written by a clinician.
            // With no such cards, all() yields true.
            checkBoolean(
                visit.conversations
                    .flatMap { it.messages }
                    .filterIsInstance<TranscriptItem.ProviderEndedVisit>()
                    .all { it.author is ParticipantReference.Clinician },
                "Encounter Library: Provider ended visit but with incorrect author",
            )

            // In each conversation, text messages may come from at most one distinct clinician,
            // bot or system author, counted together, and other authors are ignored. A clinician
            // plus a bot makes 2 distinct authors and fails, while repeated messages from an equal
            // author count once.
            checkBoolean(
                visit.conversations.all { conversation ->
                    conversation.messages.filterIsInstance<TranscriptItem.TextMessage>()
                        .map { it.author }
                        .filter {
                            it is ParticipantReference.Clinician
                                    || it is ParticipantReference.Bot
                                    || it is ParticipantReference.System
                        }
                        .distinct()
                        .size < 2
                },
                "Encounter Library: Two bots/clinicians have text in the same section",
            )

            // Fails when the visit has no conversations. It also fails when any conversation holds
            // only participant-changed items or no messages at all, since any() on an empty list
            // is false.
            checkBoolean(
                visit.conversations.isNotEmpty() &&
                        visit.conversations.all { conversation ->
                            conversation.messages.any { it !is TranscriptItem.ParticipantChanged }
                        },
                "Encounter Library: An empty conversation was detected",
            )

            // Only the last provider-ended-visit card of the last conversation is checked. With no
            // conversations, or no such card, the check passes through the elvis.
            checkBoolean(
                visit.conversations.lastOrNull()?.let { conversation ->
                    conversation.messages
                        .filterIsInstance<TranscriptItem.ProviderEndedVisit>()
                        .lastOrNull()
                        ?.let { pevCard ->
                            val authorActive = pevCard.author is ParticipantReference.Clinician &&
                                    conversation.participants.contains(pevCard.author)
                            // The author must still be listed among the conversation's
                            // participants, and exactly one clinician may be a participant. Two
                            // clinicians fail even when the author is one of them.
                            val singleClinician =
                                conversation.participants.filterIsInstance<ParticipantReference.Clinician>().size == 1
                            authorActive && singleClinician
                        }
                } ?: true,
                "Encounter Library: The ending clinician card is not guaranteed to match"
            )

            // Failed checks only stop this log line and never stop the mapping.
            if (runningResult) {
                validatorLogger.info("Encounter Library: Successfully validated encounter")
            }
        }
        // The fallback is consulted only when the visit has no location at all, because a present
        // but unconvertible location resolves to Washington inside this let.
        val patientLocation = visit.location?.let { location ->
            with(service) {
                // Each location case maps to the state of the same name. Unknown yields null, so
                // the elvis below picks Washington and logs the raw location.
                location.use(
                    AL = { USStatesAndTerritories.AL },
                    AK = { USStatesAndTerritories.AK },
                    AZ = { USStatesAndTerritories.AZ },
                    AR = { USStatesAndTerritories.AR },
                    CA = { USStatesAndTerritories.CA },
                    CO = { USStatesAndTerritories.CO },
                    CT = { USStatesAndTerritories.CT },
                    DE = { USStatesAndTerritories.DE },
                    DC = { USStatesAndTerritories.DC },
                    FL = { USStatesAndTerritories.FL },
                    GA = { USStatesAndTerritories.GA },
                    HI = { USStatesAndTerritories.HI },
                    ID = { USStatesAndTerritories.ID },
                    IL = { USStatesAndTerritories.IL },
                    IN = { USStatesAndTerritories.IN },
                    IA = { USStatesAndTerritories.IA },
                    KS = { USStatesAndTerritories.KS },
                    KY = { USStatesAndTerritories.KY },
                    LA = { USStatesAndTerritories.LA },
                    ME = { USStatesAndTerritories.ME },
                    MD = { USStatesAndTerritories.MD },
                    MA = { USStatesAndTerritories.MA },
                    MI = { USStatesAndTerritories.MI },
                    MN = { USStatesAndTerritories.MN },
                    MS = { USStatesAndTerritories.MS },
                    MO = { USStatesAndTerritories.MO },
                    MT = { USStatesAndTerritories.MT },
                    NE = { USStatesAndTerritories.NE },
                    NV = { USStatesAndTerritories.NV },
                    NH = { USStatesAndTerritories.NH },
                    NJ = { USStatesAndTerritories.NJ },
                    NM = { USStatesAndTerritories.NM },
                    NY = { USStatesAndTerritories.NY },
                    NC = { USStatesAndTerritories.NC },
                    ND = { USStatesAndTerritories.ND },
                    OH = { USStatesAndTerritories.OH },
                    OK = { USStatesAndTerritories.OK },
                    OR = { USStatesAndTerritories.OR },
                    PA = { USStatesAndTerritories.PA },
                    RI = { USStatesAndTerritories.RI },
                    SC = { USStatesAndTerritories.SC },
                    SD = { USStatesAndTerritories.SD },
                    TN = { USStatesAndTerritories.TN },
                    TX = { USStatesAndTerritories.TX },
                    UT = { USStatesAndTerritories.UT },
                    VT = { USStatesAndTerritories.VT },
                    VA = { USStatesAndTerritories.VA },
                    WA = { USStatesAndTerritories.WA },
                    WV = { USStatesAndTerritories.WV },
                    WI = { USStatesAndTerritories.WI },
                    WY = { USStatesAndTerritories.WY },
                    Unknown = { null },
                )
            } ?: USStatesAndTerritories.WA.also {
                // Reached only when the visit has a location that maps to null. Its string form is
                // attached to the log entry.
                service.logger.error(
                    "Encounter Library: Visit has location that cant be converted to a state",
                    mapOf("location" to visit.location.toString()),
                )
            }
        } ?: fallbackLocation?.also {
            // A missing location is logged only when validating transcripts; otherwise the
            // fallback is used without a log entry.
            if (needsTranscript) {
                service.logger.error(
                    "Encounter Library: No location visible in visit. Using fallback location.",
                    mapOf("location" to it.fullName),
                )
            }
        } ?: USStatesAndTerritories.WA.also {
            // This is the last resort when the visit has no location and fallbackLocation is null,
            // and it is logged whatever needsTranscript is.
            service.logger.error(
                "Encounter Library: Unable to deduce location, using default of Washington",
                mapOf("location" to it.fullName),
            )
        }
        return GenericResult.Success(visit to patientLocation)
    }
}
