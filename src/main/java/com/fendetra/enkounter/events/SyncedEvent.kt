/*
 * Converts encounter events between stored rows, typed Kotlin values and JSON. SyncedEvent is a
 * sealed base with one Synced subtype per event kind plus Unknown, and its companion is also the
 * kotlinx serializer for the base type. transform turns a DBEvent into the matching subtype by
 * switching on eventType and parsing the row's payload string with the shared jsonEncoder.
 * deserialize reads JSON by picking the subtype from the payload key the object contains, and
 * serialize hands each value to that subtype's generated serializer. Adding an event kind means
 * adding a branch to all three, because transform and deserialize otherwise fall back to
 * Unknown.Synced.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.DBEvent
import com.fendetra.enkounter.EventType
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.jsonEncoder
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

/**
 * The annotation makes kotlinx.serialization use the companion object below wherever a SyncedEvent
 * is serialized, instead of a polymorphic serializer. This serializer adds no type field of its
 * own, so the subtype is recovered from payload keys alone.
 */
@Serializable(SyncedEvent.Companion::class)
sealed class SyncedEvent : Event {
    /**
     * Every subtype has this field, and transform copies it straight from DBEvent.authorId.
     */
    abstract val authorId: String
    /**
     * transform fills this from DBEvent.eventSequenceId, so the name differs between the row and
     * the event.
     */
    abstract val eventSequence: Int
    /**
     * Copied unchanged from DBEvent.eventTime by transform; no conversion or unit change happens
     * in this file.
     */
    abstract val eventTime: Long
    /**
     * Each subtype implements this. It takes a Long base time and a function from Int to String
     * and returns a SyncedEvent. Nothing in this file calls it, so its effect is defined only by
     * the subtypes.
     */
    abstract fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent

    /**
     * The companion is both the factory from stored rows and the KSerializer that the class
     * annotation points to. Its only state is the constant descriptor, so its methods can be
     * called in any order and from any thread.
     */
    companion object : KSerializer<SyncedEvent> {
        /**
         * Declared as a primitive string descriptor named SyncedEvent. serialize and deserialize
         * below never consult it, and the JSON actually read or written is an object shaped by the
         * chosen subtype's serializer.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SyncedEvent", PrimitiveKind.STRING)

        // Builds the synced event for a stored row, decoding its payload according to the event type.
        fun transform(event: DBEvent): SyncedEvent = when (event.eventType) {
            // Every branch copies the same six columns: encounterId, authorId, eventSequenceId as
            // eventSequence, eventTime, payloadVersion and clientEventId. Only the payload
            // argument changes. Here the payload string is parsed with the shared jsonEncoder. A
            // malformed or mismatched payload makes decodeFromString throw, and transform does not
            // catch that, so it reaches the caller.
            EventType.ANSWER -> Answer.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadAnswer = jsonEncoder.decodeFromString(Answer.Payload.serializer(), event.payload)
            )
            // Kinds with no data, like this one, get a fresh EmptyPayload and never read
            // event.payload, so whatever the row stores in that column is ignored.
            EventType.BOT_QUALIFIED -> BotQualified.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                botQualified = EmptyPayload()
            )
            // Parsed into ChatMessage.Payload. Here the payload serializer lives on the outer
            // type, whereas several later branches use a Payload nested inside Synced.
            EventType.CHAT_MESSAGE -> ChatMessage.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadChatMessage = jsonEncoder.decodeFromString(
                    ChatMessage.Payload.serializer(),
                    event.payload
                )
            )
            // The payload parameter name differs from branch to branch (clientCapabilities here,
            // payloadChatMessage above). A copied branch must use the target subtype's own
            // parameter name.
            EventType.CLIENT_CAPABILITIES -> ClientCapabilities.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                clientCapabilities = jsonEncoder.decodeFromString(ClientCapabilities.Payload.serializer(), event.payload)
            )
            // Control rows are decoded with Control.Payload. The settings of jsonEncoder govern
            // this parse, not those of whatever Json instance the caller later uses to write the
            // event.
            EventType.CONTROL -> Control.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadControl = jsonEncoder.decodeFromString(Control.Payload.serializer(), event.payload)
            )
            // Another empty-payload kind: the row's payload column is skipped and an EmptyPayload
            // is supplied.
            EventType.INITIATE_HANDOFF -> InitiateHandoff.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadInitiateHandoff = EmptyPayload()
            )
            // IntroBotEnded has no data either, so only the six shared columns carry information
            // for this kind.
            EventType.INTRO_BOT_ENDED -> IntroBotEnded.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                introBotEnded = EmptyPayload()
            )
            // The enum value PATIENT_CANCELED_ENCOUNTER maps to the class PatientCanceled, whose
            // payload argument patientCanceledEncounter receives an EmptyPayload.
            EventType.PATIENT_CANCELED_ENCOUNTER -> PatientCanceled.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                patientCanceledEncounter = EmptyPayload()
            )
            // PatientFeatureFlags and ProviderFeatureFlags further down are separate types with
            // separate payload serializers, so a row of one kind is never parsed with the other's
            // serializer.
            EventType.PATIENT_FEATURE_FLAGS -> PatientFeatureFlags.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                patientFeatureFlags = jsonEncoder.decodeFromString(PatientFeatureFlags.Payload.serializer(), event.payload)
            )
            // ProviderClaims rows are parsed from the payload column into ProviderClaims.Payload,
            // and the decoded value is stored whole in the event.
            EventType.PROVIDER_CLAIMS -> ProviderClaims.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadProviderClaims = jsonEncoder.decodeFromString(ProviderClaims.Payload.serializer(), event.payload)
            )
            // ProviderCredentials uses its outer Payload type, and the result goes into the
            // providerCredentials argument.
            EventType.PROVIDER_CREDENTIALS -> ProviderCredentials.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                providerCredentials = jsonEncoder.decodeFromString(ProviderCredentials.Payload.serializer(), event.payload)
            )
            // Empty-payload kind: event.payload is not read.
            EventType.PROVIDER_ENDS_VISIT -> ProviderEndsVisit.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                providerEndsVisit = EmptyPayload()
            )
            EventType.PROVIDER_FEATURE_FLAGS -> ProviderFeatureFlags.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                providerFeatureFlags = jsonEncoder.decodeFromString(ProviderFeatureFlags.Payload.serializer(), event.payload)
            )
            // ProviderInChat, unlike ProviderIntroStarting just below, carries a payload that is
            // decoded here.
            EventType.PROVIDER_IN_CHAT -> ProviderInChat.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                providerInChat = jsonEncoder.decodeFromString(ProviderInChat.Payload.serializer(), event.payload)
            )
            // Empty-payload kind with the argument name providerIntroStarting.
            EventType.PROVIDER_INTRO_STARTING -> ProviderIntroStarting.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                providerIntroStarting = EmptyPayload()
            )
            // Question rows decode into Question.Payload using the same shared jsonEncoder as
            // every other parsing branch.
            EventType.QUESTION -> Question.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadQuestion = jsonEncoder.decodeFromString(
                    Question.Payload.serializer(),
                    event.payload
                )
            )
            // From here on, several kinds take their payload serializer from X.Synced.Payload
            // rather than X.Payload. When adding or editing a branch, check which of the two the
            // subtype declares, since the two are different types.
            EventType.RECORD_PRIMARY_DIAGNOSIS -> RecordPrimaryDiagnosis.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadRecordPrimaryDiagnosis = jsonEncoder.decodeFromString(
                    RecordPrimaryDiagnosis.Synced.Payload.serializer(),
                    event.payload
                )
            )
            // Uses RecordSecondaryDiagnosis.Synced.Payload, matching the primary-diagnosis branch
            // above.
            EventType.RECORD_SECONDARY_DIAGNOSIS -> RecordSecondaryDiagnosis.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadRecordSecondaryDiagnosis = jsonEncoder.decodeFromString(
                    RecordSecondaryDiagnosis.Synced.Payload.serializer(),
                    event.payload
                )
            )
            // Back to an outer payload type: RecordTreatmentPlanAdvisory.Payload, not a
            // Synced.Payload.
            EventType.RECORD_TREATMENT_PLAN_ADVISORY -> RecordTreatmentPlanAdvisory.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadRecordTreatmentPlanAdvisory = jsonEncoder.decodeFromString(
                    RecordTreatmentPlanAdvisory.Payload.serializer(),
                    event.payload
                )
            )
            // The enum value RECORD_TREATMENT_PLAN_CUSTOM maps to
            // RecordTreatmentPlanCustomMedications, so the names differ when tracing this kind
            // between the row and the class.
            EventType.RECORD_TREATMENT_PLAN_CUSTOM -> RecordTreatmentPlanCustomMedications.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadRecordTreatmentPlanCustomMedications = jsonEncoder.decodeFromString(
                    RecordTreatmentPlanCustomMedications.Payload.serializer(),
                    event.payload
                )
            )
            // Medication plans use RecordTreatmentPlanMedication.Synced.Payload, unlike the custom
            // and self-care plans beside them, which use outer Payload types.
            EventType.RECORD_TREATMENT_PLAN_MEDICATION -> RecordTreatmentPlanMedication.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadRecordTreatmentPlanMedication = jsonEncoder.decodeFromString(
                    RecordTreatmentPlanMedication.Synced.Payload.serializer(),
                    event.payload
                )
            )
            // Self-care plans decode with the outer RecordTreatmentPlanSelfCare.Payload.
            EventType.RECORD_TREATMENT_PLAN_SELF_CARE -> RecordTreatmentPlanSelfCare.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadRecordTreatmentPlanSelfCare = jsonEncoder.decodeFromString(
                    RecordTreatmentPlanSelfCare.Payload.serializer(),
                    event.payload
                )
            )
            // Empty-payload kind: RespondToDiagnosis stores only the shared columns.
            EventType.RESPOND_TO_DIAGNOSIS -> RespondToDiagnosis.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadRespondToDiagnosis = EmptyPayload()
            )
            // SendCarePlan takes its payload serializer from SendCarePlan.Synced.Payload.
            EventType.SEND_CARE_PLAN -> SendCarePlan.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadSendCarePlan = jsonEncoder.decodeFromString(
                    SendCarePlan.Synced.Payload.serializer(),
                    event.payload
                )
            )
            // PROVIDER_SEND_DIAGNOSIS maps to SendDiagnosis, so the enum and class names differ.
            // The payload uses SendDiagnosis.Synced.Payload.
            EventType.PROVIDER_SEND_DIAGNOSIS -> SendDiagnosis.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadSendDiagnosis = jsonEncoder.decodeFromString(SendDiagnosis.Synced.Payload.serializer(), event.payload)
            )
            // SessionStart decodes its payload with the outer SessionStart.Payload.
            EventType.SESSION_START -> SessionStart.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadSessionStart = jsonEncoder.decodeFromString(SessionStart.Payload.serializer(), event.payload)
            )
            // StreamAnswer carries no data; its payload column is ignored.
            EventType.STREAM_ANSWER -> StreamAnswer.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadStreamAnswer = EmptyPayload()
            )
            // StreamEnd uses StreamEnd.Payload, while StreamStart just below uses
            // StreamStart.Synced.Payload; the two are not interchangeable.
            EventType.STREAM_END -> StreamEnd.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadStreamEnd = jsonEncoder.decodeFromString(StreamEnd.Payload.serializer(), event.payload)
            )
            // StreamStart is one of the kinds whose payload type is nested inside Synced.
            EventType.STREAM_START -> StreamStart.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadStreamStart = jsonEncoder.decodeFromString(StreamStart.Synced.Payload.serializer(), event.payload)
            )
            // The enum value POST_SUBSCRIPTION_TYPE maps to SubscriptionType, and the argument is
            // named postSubscriptionType.
            EventType.POST_SUBSCRIPTION_TYPE -> SubscriptionType.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                postSubscriptionType = jsonEncoder.decodeFromString(SubscriptionType.Payload.serializer(), event.payload)
            )
            // UseIntroBot has a payload, unlike IntroBotEnded and BotQualified, which get
            // EmptyPayload.
            EventType.USE_INTRO_BOT -> UseIntroBot.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                useIntroBot = jsonEncoder.decodeFromString(UseIntroBot.Payload.serializer(), event.payload)
            )
            // ProviderJoins is the last named kind. Any other EventType value falls to the else
            // branch below, which builds Unknown.Synced from the six shared columns with no
            // payload, so event.payload is not read for it.
            EventType.PROVIDER_JOINS -> ProviderJoins.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId,
                payloadProviderJoins = EmptyPayload()
            )
            else -> Unknown.Synced(
                encounterId = event.encounterId,
                authorId = event.authorId,
                eventSequence = event.eventSequenceId,
                eventTime = event.eventTime,
                payloadVersion = event.payloadVersion,
                clientEventId = event.clientEventId
            )
        }


        /**
         * Reads the whole value as a JsonElement first so that its keys can be checked before a
         * subtype is picked. The same element is then decoded by the chosen subtype's generated
         * serializer through decoder.json, so that Json instance's settings apply, not those of
         * jsonEncoder.
         */
        override fun deserialize(decoder: Decoder): SyncedEvent {
            // Works only with kotlinx JSON; any other Decoder gets ProcessingError.Fatal. Because
            // the failed cast throws, decoder is smart-cast to JsonDecoder for the rest of the
            // method, which is what allows decodeJsonElement and decoder.json below.
            decoder as? JsonDecoder ?: throw ProcessingError.Fatal("Could not deserialize SyncedEvent")
            // An array, a primitive or JSON null takes the outer else branch and throws Fatal, so
            // only an object can become an event.
            when (val element = decoder.decodeJsonElement()) {
                is JsonObject -> {
                    // The concrete type is chosen by the first payload key present in the object.
                    return when {
                        // Branches are tested top to bottom, and the first match wins regardless
                        // of key order in the JSON text. An object containing both Answer.path and
                        // ChatMessage.path becomes Answer.Synced. Only presence is tested, so a
                        // key whose value is null still selects its type, and the subtype
                        // serializer then decides whether that value is acceptable.
                        element.containsKey(Answer.path) -> decoder.json.decodeFromJsonElement(Answer.Synced.serializer(), element)
                        // BotQualified carries only an EmptyPayload, but it is still recognized by
                        // its key. For it to be chosen here, the object must contain that key even
                        // though the payload holds nothing.
                        element.containsKey(BotQualified.path) -> decoder.json.decodeFromJsonElement(BotQualified.Synced.serializer(), element)
                        element.containsKey(ChatMessage.path) -> decoder.json.decodeFromJsonElement(ChatMessage.Synced.serializer(), element)
                        element.containsKey(ClientCapabilities.path) -> decoder.json.decodeFromJsonElement(
                            ClientCapabilities.Synced.serializer(),
                            element
                        )
                        element.containsKey(Control.path) -> decoder.json.decodeFromJsonElement(Control.Synced.serializer(), element)
                        element.containsKey(InitiateHandoff.path) -> decoder.json.decodeFromJsonElement(
                            InitiateHandoff.Synced.serializer(),
                            element
                        )
                        element.containsKey(IntroBotEnded.path) -> decoder.json.decodeFromJsonElement(
                            IntroBotEnded.Synced.serializer(),
                            element
                        )
                        // PatientCanceled is another empty-payload kind that is found only by the
                        // presence of its key.
                        element.containsKey(PatientCanceled.path) -> decoder.json.decodeFromJsonElement(
                            PatientCanceled.Synced.serializer(),
                            element
                        )
                        element.containsKey(PatientFeatureFlags.path) -> decoder.json.decodeFromJsonElement(
                            PatientFeatureFlags.Synced.serializer(),
                            element
                        )
                        element.containsKey(ProviderClaims.path) -> decoder.json.decodeFromJsonElement(
                            ProviderClaims.Synced.serializer(),
                            element
                        )
                        element.containsKey(ProviderCredentials.path) -> decoder.json.decodeFromJsonElement(
                            ProviderCredentials.Synced.serializer(),
                            element
                        )
                        element.containsKey(ProviderEndsVisit.path) -> decoder.json.decodeFromJsonElement(
                            ProviderEndsVisit.Synced.serializer(),
                            element
                        )
                        element.containsKey(ProviderFeatureFlags.path) -> decoder.json.decodeFromJsonElement(
                            ProviderFeatureFlags.Synced.serializer(),
                            element
                        )
                        element.containsKey(ProviderInChat.path) -> decoder.json.decodeFromJsonElement(
                            ProviderInChat.Synced.serializer(),
                            element
                        )
                        element.containsKey(ProviderIntroStarting.path) -> decoder.json.decodeFromJsonElement(
                            ProviderIntroStarting.Synced.serializer(),
                            element
                        )
                        element.containsKey(Question.path) -> decoder.json.decodeFromJsonElement(Question.Synced.serializer(), element)
                        // Each diagnosis and treatment-plan kind has its own key, so these are
                        // independent checks. An object holding two of them is decoded as
                        // whichever comes first in this list.
                        element.containsKey(RecordPrimaryDiagnosis.path) -> decoder.json.decodeFromJsonElement(
                            RecordPrimaryDiagnosis.Synced.serializer(),
                            element
                        )
                        element.containsKey(RecordSecondaryDiagnosis.path) -> decoder.json.decodeFromJsonElement(
                            RecordSecondaryDiagnosis.Synced.serializer(),
                            element
                        )
                        element.containsKey(RecordTreatmentPlanAdvisory.path) -> decoder.json.decodeFromJsonElement(
                            RecordTreatmentPlanAdvisory.Synced.serializer(),
                            element
                        )
                        element.containsKey(RecordTreatmentPlanCustomMedications.path) -> decoder.json.decodeFromJsonElement(
                            RecordTreatmentPlanCustomMedications.Synced.serializer(),
                            element
                        )
                        element.containsKey(RecordTreatmentPlanMedication.path) -> decoder.json.decodeFromJsonElement(
                            RecordTreatmentPlanMedication.Synced.serializer(),
                            element
                        )
                        element.containsKey(RecordTreatmentPlanSelfCare.path) -> decoder.json.decodeFromJsonElement(
                            RecordTreatmentPlanSelfCare.Synced.serializer(),
                            element
                        )
                        element.containsKey(RespondToDiagnosis.path) -> decoder.json.decodeFromJsonElement(
                            RespondToDiagnosis.Synced.serializer(),
                            element
                        )
                        element.containsKey(SendCarePlan.path) -> decoder.json.decodeFromJsonElement(SendCarePlan.Synced.serializer(), element)
                        element.containsKey(SendDiagnosis.path) -> decoder.json.decodeFromJsonElement(SendDiagnosis.Synced.serializer(), element)
                        element.containsKey(SessionStart.path) -> decoder.json.decodeFromJsonElement(SessionStart.Synced.serializer(), element)
                        // StreamAnswer has an empty payload; as with the other empty kinds,
                        // presence of its key is the only signal.
                        element.containsKey(StreamAnswer.path) -> decoder.json.decodeFromJsonElement(StreamAnswer.Synced.serializer(), element)
                        element.containsKey(StreamEnd.path) -> decoder.json.decodeFromJsonElement(StreamEnd.Synced.serializer(), element)
                        // StreamStart is checked after StreamEnd, so an object carrying both keys
                        // becomes StreamEnd.Synced.
                        element.containsKey(StreamStart.path) -> decoder.json.decodeFromJsonElement(StreamStart.Synced.serializer(), element)
                        element.containsKey(SubscriptionType.path) -> decoder.json.decodeFromJsonElement(
                            SubscriptionType.Synced.serializer(),
                            element
                        )
                        element.containsKey(UseIntroBot.path) -> decoder.json.decodeFromJsonElement(
                            UseIntroBot.Synced.serializer(),
                            element
                        )
                        // ProviderJoins is tested last. An object with none of the tested keys is
                        // not rejected but decoded as Unknown.Synced, so an unrecognized or
                        // misspelled payload key yields Unknown rather than an error.
                        element.containsKey(ProviderJoins.path) -> decoder.json.decodeFromJsonElement(
                            ProviderJoins.Synced.serializer(),
                            element
                        )
                        else -> decoder.json.decodeFromJsonElement(Unknown.Synced.serializer(), element)
                    }
                }

                else -> throw ProcessingError.Fatal("Could not deserialize Event")
            }
        }

        /**
         * Delegates to each subtype's own generated serializer, so the written JSON is an ordinary
         * object of that subtype's fields. For the value to read back as the same subtype, that
         * object must contain the key deserialize tests for it, because deserialize chooses by key
         * and otherwise falls back to Unknown.Synced.
         */
        override fun serialize(encoder: Encoder, value: SyncedEvent) {
            // There is one branch per subtype, listed in the same order as in deserialize.
            // Unknown.Synced is written with its own serializer too, so an unknown event can be
            // written and read back as Unknown as long as it carries none of the tested keys.
            when (value) {
                is Answer.Synced -> encoder.encodeSerializableValue(Answer.Synced.serializer(), value)
                is BotQualified.Synced -> encoder.encodeSerializableValue(BotQualified.Synced.serializer(), value)
                is ChatMessage.Synced -> encoder.encodeSerializableValue(ChatMessage.Synced.serializer(), value)
                is ClientCapabilities.Synced -> encoder.encodeSerializableValue(
                    ClientCapabilities.Synced.serializer(),
                    value
                )
                is Control.Synced -> encoder.encodeSerializableValue(Control.Synced.serializer(), value)
                is InitiateHandoff.Synced -> encoder.encodeSerializableValue(
                    InitiateHandoff.Synced.serializer(),
                    value
                )
                is IntroBotEnded.Synced -> encoder.encodeSerializableValue(
                    IntroBotEnded.Synced.serializer(),
                    value
                )
                is PatientCanceled.Synced -> encoder.encodeSerializableValue(PatientCanceled.Synced.serializer(), value)
                is PatientFeatureFlags.Synced -> encoder.encodeSerializableValue(
                    PatientFeatureFlags.Synced.serializer(),
                    value
                )
                is ProviderClaims.Synced -> encoder.encodeSerializableValue(
                    ProviderClaims.Synced.serializer(),
                    value
                )
                is ProviderCredentials.Synced -> encoder.encodeSerializableValue(
                    ProviderCredentials.Synced.serializer(),
                    value
                )
                is ProviderEndsVisit.Synced -> encoder.encodeSerializableValue(
                    ProviderEndsVisit.Synced.serializer(),
                    value
                )
                is ProviderFeatureFlags.Synced -> encoder.encodeSerializableValue(
                    ProviderFeatureFlags.Synced.serializer(),
                    value
                )
                is ProviderInChat.Synced -> encoder.encodeSerializableValue(ProviderInChat.Synced.serializer(), value)
                is ProviderIntroStarting.Synced -> encoder.encodeSerializableValue(
                    ProviderIntroStarting.Synced.serializer(),
                    value
                )
                is Question.Synced -> encoder.encodeSerializableValue(Question.Synced.serializer(), value)
                is RecordPrimaryDiagnosis.Synced -> encoder.encodeSerializableValue(
                    RecordPrimaryDiagnosis.Synced.serializer(),
                    value
                )
                is RecordSecondaryDiagnosis.Synced -> encoder.encodeSerializableValue(
                    RecordSecondaryDiagnosis.Synced.serializer(),
                    value
                )
                is RecordTreatmentPlanAdvisory.Synced -> encoder.encodeSerializableValue(
                    RecordTreatmentPlanAdvisory.Synced.serializer(),
                    value
                )
                is RecordTreatmentPlanCustomMedications.Synced -> encoder.encodeSerializableValue(
                    RecordTreatmentPlanCustomMedications.Synced.serializer(),
                    value
                )
                is RecordTreatmentPlanMedication.Synced -> encoder.encodeSerializableValue(
                    RecordTreatmentPlanMedication.Synced.serializer(),
                    value
                )
                is RecordTreatmentPlanSelfCare.Synced -> encoder.encodeSerializableValue(
                    RecordTreatmentPlanSelfCare.Synced.serializer(),
                    value
                )
                is RespondToDiagnosis.Synced -> encoder.encodeSerializableValue(
                    RespondToDiagnosis.Synced.serializer(),
                    value
                )
                is SendCarePlan.Synced -> encoder.encodeSerializableValue(SendCarePlan.Synced.serializer(), value)
                is SendDiagnosis.Synced -> encoder.encodeSerializableValue(SendDiagnosis.Synced.serializer(), value)
                is SessionStart.Synced -> encoder.encodeSerializableValue(SessionStart.Synced.serializer(), value)
                is StreamAnswer.Synced -> encoder.encodeSerializableValue(StreamAnswer.Synced.serializer(), value)
                is StreamEnd.Synced -> encoder.encodeSerializableValue(StreamEnd.Synced.serializer(), value)
                is StreamStart.Synced -> encoder.encodeSerializableValue(StreamStart.Synced.serializer(), value)
                is SubscriptionType.Synced -> encoder.encodeSerializableValue(SubscriptionType.Synced.serializer(), value)
                is UseIntroBot.Synced -> encoder.encodeSerializableValue(UseIntroBot.Synced.serializer(), value)
                is ProviderJoins.Synced -> encoder.encodeSerializableValue(ProviderJoins.Synced.serializer(), value)
                is Unknown.Synced -> encoder.encodeSerializableValue(Unknown.Synced.serializer(), value)
            }
        }

    }

}
