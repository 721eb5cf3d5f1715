/*
 * Derives the patient-facing chat state from the encounter's event list, which EncounterService
 * republishes as a whole each time it changes. Each public observable scans that list again on
 * every emission, and most are filtered with distinctUntilChanged: cancellability, payment
 * mention, provider presence, the patient's state answer and the provider profiles to show. The
 * transcript joins the event stream, event buffer, typing, provider and attachment signals, builds
 * messages through ChatReducer, and feeds both clustering and visit-end details. The answer
 * helpers turn question/answer event pairs into UI messages. Outgoing pictures record their local
 * Uri under a fresh client event id, so the transcript can show the local file for that event.
 */
package com.fendetra.patientapp.core.service.impl

import android.content.Context
import android.net.Uri

import com.google.common.base.Optional
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.fendetra.patientapp.core.network.model.encounter.ChatMessage
import com.fendetra.patientapp.core.network.model.encounter.ControlEventType
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.introbot.DateAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.EnumAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.PictureAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.SkipAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.StringAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ChatMessagePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ControlPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.IntroScriptCompletedPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderClaimsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderCredentialsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderEndsVisitPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderInChatPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderJoinsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.SubscriptionTypePayload
import com.fendetra.patientapp.core.redux.state.gson.asLocalDateLegacy
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.GivenStateAnswer
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.NoStateAnswer
import com.fendetra.patientapp.core.service.PatientStateAnswer
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.VisitEndedDetails
import com.fendetra.patientapp.core.service.chat.ChatMessageCluster
import com.fendetra.patientapp.core.service.chat.DrEndsVisitMessage
import com.fendetra.patientapp.core.service.chat.DrFinalizesMessage
import com.fendetra.patientapp.core.service.chat.DrJoinsMessage
import com.fendetra.patientapp.core.service.chat.PictureChatMessage
import com.fendetra.patientapp.core.service.chat.ProviderInChatMessage
import com.fendetra.patientapp.core.service.chat.TextChatMessage
import com.fendetra.patientapp.core.service.chat.TypingIndicatorState
import com.fendetra.patientapp.core.service.chat.UIChatMessage
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.Bitmaps
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast
import com.fendetra.patientapp.core.util.observables.unwrap

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.UUID

import kotlin.math.round
import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * tokBoxService is a plain constructor parameter, not a property; only the lazy chatMessages
 * initializer uses it, to get the provider-typing stream.
 */
class ChatServiceImpl(
    private val encounterService: EncounterService,
    internal val identityService: IdentityService,
    internal val providerProfileService: ProviderProfileService,
    private val attachmentService: AttachmentService,
    internal val logger: Logger,
    tokBoxService: TokBoxService,
) : ChatService {
    /**
     * A PublishSubject replays nothing, so a subscriber only receives typing states pushed after
     * it subscribes.
     */
    internal val typingIndicatorSubject: PublishSubject<TypingIndicatorState> =
        PublishSubject.create()

    /**
     * Starts true and becomes false once any event ends or finalizes the visit. The scan covers
     * the whole list, so an ending event anywhere in the history keeps it false.
     */
    override val isChatCancellable: Observable<Boolean>
        get() = encounterService.eventStream
            .map { eventStream ->
                eventStream.find { event ->
                    val payload = event.payload
                    // isEncounterFinalization is the extension declared further down: a control
                    // payload whose type is CLOSE_ENCOUNTER.
                    payload is ProviderEndsVisitPayload || payload.isEncounterFinalization
                } != null
            }
            .distinctUntilChanged()
            .map { !it }
            .distinctUntilChanged()

    /**
     * Maps a client event id to the local picture Uri sent with that event. Only
     * sendPictureChatMessage adds entries, and this class never removes them. Both message
     * builders look up the event being built here.
     */
    private val localFileUriCache: MutableMap<String, Uri> = mutableMapOf()

    /**
     * The two Unit fields carry no data. They exist so that every emission of providersUpdated or
     * attachmentsUpdated rebuilds the transcript, letting newly loaded profiles and fetched
     * pictures appear.
     */
    data class ChatReducerInputs(
        val eventStream: List<EncounterEvent>,
        val eventBuffer: List<EncounterEvent>,
        val providerTyping: Boolean,
        val providersUpdated: Unit,
        val attachmentsUpdated: Unit,
    )

    /**
     * Assigned in the init block below, because it is declared without an initializer.
     */
    override val shouldMentionPayment: Observable<Boolean>
    /**
     * Built on first access only, so clusteredChatMessages and visitEndedDetails read one shared
     * stream. The patient id is read from identityService on each emission rather than observed.
     * While it is null, emissions are dropped, and nothing is rebuilt until one of the five inputs
     * emits again.
     */
    private val chatMessages: Observable<List<UIChatMessage>> by lazy {
        combineLatest(
            encounterService.eventStream,
            encounterService.eventBuffer,
            tokBoxService.getProviderTyping(),
            providerProfileService.providersUpdated(),
            attachmentService.attachmentsUpdated(),
            ::ChatReducerInputs
        )
            .map { Pair(it, identityService.patientId) }
            .filter { (_, patientId) -> patientId != null }
            .map { (reducerInputs, patientId) ->
                buildChatMessages(reducerInputs, patientId!!)
            }
            .distinctUntilChanged()
            .shareAndRepeatLast()
    }

    init {
        // True when any subscription event has a copay above zero.
        shouldMentionPayment =
            encounterService.eventStream
                .map { eventStream ->
                    val eventWithAVisitFee = eventStream.findLast { event ->
                        event.payload is SubscriptionTypePayload && event.payload.copayAmount != null && event.payload.copayAmount > 0
                    }

                    // A copay of null or 0 does not count. If one event has 25 and a later one has
                    // 0, this is still true, because findLast returns the last matching event, not
                    // the last event.
                    eventWithAVisitFee != null
                }
                .distinctUntilChanged()
    }

    /**
     * Null when the content is none of these three kinds, which is distinct from false.
     */
    val UIChatMessage.authoredByPatient: Boolean?
        get() = (content as? TextChatMessage)?.authoredByPatient
            ?: (content as? PictureChatMessage)?.authoredByPatient
            ?: (content as? ChatMessageCluster)?.authoredByPatient

    /**
     * Becomes true once any provider-in-chat event carries a non-null provider id, and stays true
     * because the whole history is scanned.
     */
    override val chattingWithHuman: Observable<Boolean>
        get() = encounterService.eventStream
            .map {
                it.find { event ->
                    event.payload is ProviderInChatPayload && event.payload.providerId != null
                } != null
            }
            .distinctUntilChanged()

    override val clusteredChatMessages: Observable<List<UIChatMessage>>
        get() = chatMessages
            // until a provider is in the chat, only the doctor-joins message is kept
            .map { chatMessages ->
                var providerInChat = false
                // The flag is local to each emission and restarts as false. For example, [intro
                // text, doctor joins, provider in chat, reply] becomes [doctor joins, provider in
                // chat, reply].
                chatMessages.filter {
                    // The flag is set before the check below, so the provider-in-chat message
                    // itself is kept.
                    if (it.content is ProviderInChatMessage) {
                        providerInChat = true
                    }

                    if (providerInChat) return@filter true

                    it.content is DrJoinsMessage
                }
            }
            // group consecutive messages of the same minute, sender and author into clusters
            .map(ClusterMessagesFunction(this))

    /**
     * True once a claim, provider-in-chat or join event appears; the || chain stops at the first
     * kind found.
     */
    override val providerClaimedOrJoined: Observable<Boolean>
        get() = encounterService
            .eventStream
            .map { eventStream ->
                eventStream.find { it.payload is ProviderClaimsPayload } != null
                    || eventStream.find { it.payload is ProviderInChatPayload } != null
                    || eventStream.find { it.payload is ProviderJoinsPayload } != null
            }
            .distinctUntilChanged()

    /**
     * Recomputed from the full event list on each emission, so a later state answer replaces an
     * earlier one.
     */
    override val patientStateAnswer: Observable<PatientStateAnswer>
        get() = encounterService
            .eventStream
            .map(::stateAnswerFromEvents)
            .distinctUntilChanged()

    /**
     * Uses the latest intro-completed event, so a repeated completion replaces the earlier time.
     */
    override val timeAtIntroScriptCompleted: Observable<Optional<DateTime>>
        get() = encounterService
            .eventStream
            .map { eventStream ->
                eventStream.findLast { it.payload is IntroScriptCompletedPayload }
                    ?.eventTime.asOptional()
            }
            .distinctUntilChanged()

    /**
     * Any other control event type gives false.
     */
    val EncounterEventPayload.isEncounterFinalization: Boolean
        get() = this is ControlPayload && this.controlEventType == ControlEventType.CLOSE_ENCOUNTER

    /**
     * Performs the same search as timeAtIntroScriptCompleted, but reports only whether a match
     * exists.
     */
    override val isIntroScriptCompleted: Observable<Boolean>
        get() = encounterService
            .eventStream
            .map { eventStream ->
                eventStream.lastPayloadOfType(IntroScriptCompletedPayload::class) != null
            }
            .distinctUntilChanged()

    /**
     * flatMap keeps each earlier provider's profile stream running. If the state answer later
     * changes, profiles for providers who joined earlier can still be emitted after the newest
     * one.
     */
    override val latestJoinedProvider: Observable<UIProviderProfile>
        get() = encounterService
            .eventStream
            .map { eventStream ->
                eventStream.lastPayloadOfType(ProviderInChatPayload::class)?.providerId.asOptional()
            }
            .distinctUntilChanged()
            .unwrap()
            .flatMap(::getProviderProfile)

    /**
     * Uses the same flatMap chaining as latestJoinedProvider, keyed on the latest credentials
     * event instead.
     */
    override val providerFromLatestCredentialsEvent: Observable<UIProviderProfile>
        get() = encounterService
            .eventStream
            .map { eventStream ->
                eventStream.lastPayloadOfType(ProviderCredentialsPayload::class)?.providerId.asOptional()
            }
            .distinctUntilChanged()
            .unwrap()
            .flatMap(::getProviderProfile)

    /**
     * Unlike the two streams above, switchMap drops the previous provider's lookup when the
     * claiming provider changes. When there is no claim, an absent Optional is emitted at once.
     */
    override val providerFromProviderClaimsEvent: Observable<Optional<UIProviderProfile>>
        get() = encounterService.eventStream
            .map { eventStream ->
                eventStream.lastPayloadOfType(ProviderClaimsPayload::class)?.providerId.asOptional()
            }
            .distinctUntilChanged()
            .switchMap { providerId ->
                if(providerId.isPresent)
                    // Wraps each loaded profile so the result shares one Optional type with the
                    // no-claim branch.
                    getProviderProfile(providerId.get()).map { uiProviderProfile ->
                        uiProviderProfile.asOptional()
                    }
                else
                    Observable.just(Optional.absent())
            }

    /**
     * The provider id is fixed and the state answer is observed. Each new answer fetches the
     * profile again, and switchMapSingle cancels any fetch still in flight. With NoStateAnswer the
     * lookup is made with a null state.
     */
    fun getProviderProfile(providerId: String): Observable<UIProviderProfile> {
        return combineLatestToPair(Observable.just(providerId), patientStateAnswer)
                .switchMapSingle { (providerId, answer) ->
                    val state = when (answer) {
                        is GivenStateAnswer -> answer.state
                        is NoStateAnswer -> null
                    }

                    providerProfileService.getProvider(providerId, state)
                }
    }

    /**
     * The answer element as text, or null when it is not a JSON string.
     */
    private val JsonElement.safeAsString: String?
        get() = (this as? JsonPrimitive)?.takeIf { it.isString }?.asString

    /**
     * Finds the last event whose payload is a T, then casts it. For events [Claims(A), InChat(B),
     * Claims(C)] with ProviderClaimsPayload, the result is Claims(C). With no match, the result is
     * null.
     */
    fun <T : EncounterEventPayload> List<EncounterEvent>.lastPayloadOfType(
        klass: KClass<T>
    ): T? = klass.safeCast(this.findLast { klass.isInstance(it.payload) }?.payload)

    /**
     * Reads the unfiltered, unclustered transcript and has no distinctUntilChanged, so it emits
     * again on every transcript rebuild.
     */
    override val visitEndedDetails: Observable<Optional<VisitEndedDetails>>
        get() = chatMessages
            .map { chatMessages ->
                val visitEnded = chatMessages.map { it.content }.findLast {
                    // DrFinalizesMessage is compared by equality, so it is a single value;
                    // DrEndsVisitMessage is matched by type.
                    it is DrEndsVisitMessage || it == DrFinalizesMessage
                } ?: return@map Optional.absent()

                // Only a provider-ended visit reports a care plan coming. A finalize message gives
                // carePlanComing false and shouldMentionReceipt false.
                val carePlanComing = visitEnded is DrEndsVisitMessage

                val shouldMentionReceipt = if(visitEnded is DrEndsVisitMessage)
                    visitEnded.shouldMentionReceipt
                else
                    false

                VisitEndedDetails(carePlanComing, shouldMentionReceipt).asOptional()
            }

    /**
     * Questions are keyed by their event sequence; if two share a sequence, toMap keeps the later
     * one. An answer whose question is not in the list is ignored. Of the answers that yield a
     * state, the last one wins. With answers resolving to [null, state A, state B], the result is
     * GivenStateAnswer(B).
     */
    private fun stateAnswerFromEvents(eventStream: List<EncounterEvent>): PatientStateAnswer {
        val questions = eventStream.filter { it.payload is QuestionPayload }
            .map { it.eventSequence to it.payload as QuestionPayload }.toMap()
        val state = eventStream.mapNotNull { event ->
            val answer = event.payload as? AnswerPayload ?: return@mapNotNull null
            questions[answer.questionEventSequence]?.let { extractStateAnswer(it, answer) }
        }.lastOrNull()

        return if (state != null) {
            GivenStateAnswer(state)
        } else {
            NoStateAnswer
        }
    }

    /**
     * The transcript is rebuilt by [ChatReducer], which holds the rules for every event type.
     */
    private fun buildChatMessages(
        reduction: ChatReducerInputs,
        patientId: String
    ) : List<UIChatMessage> = ChatReducer(this).apply(Pair(reduction, patientId))

    /**
     * Does nothing when the answer's question is not in the map. zip pairs the question's answer
     * shapes with the answer's elements by position and stops at the shorter of the two. The
     * builder is reused, so one answer can add several messages that share the builder's event.
     */
    fun addAnswerChatMessages(
            questions: Map<Int, QuestionPayload>,
            payload: AnswerPayload,
            builder: UIChatMessage.Builder,
            messages: MutableList<UIChatMessage>) {
        questions[payload.questionEventSequence]?.run {
            val payloadAnswer = payload.answer

            answer.zip(payloadAnswer).forEach { (answerShape, answer) ->
                when (answerShape) {
                    is EnumAnswerShape -> {
                        // The option label at the answer's ordinal becomes a patient-authored text
                        // message.
                        addEnumAnswerChatMessage(
                                options = answerShape.values,
                                answer = answer,
                                builder = builder,
                                messages = messages)
                    }
                    is SkipAnswerShape -> {
                        // A skip answer is rendered like an enum answer, from the skip shape's own
                        // list of values.
                        addEnumAnswerChatMessage(
                                options = answerShape.values,
                                answer = answer,
                                builder = builder,
                                messages = messages)
                    }
                    // StringAnswerShape is matched by equality, not type. An answer element that
                    // is not a JSON string adds nothing.
                    StringAnswerShape -> {
                        answer.safeAsString?.let {
                            builder.content = TextChatMessage(
                                    text = it, authoredByPatient = true)
                            messages.add(builder.build())
                        }
                    }
                    PictureAnswerShape -> {
                        val encodedImage = answer.safeAsString
                        // A string carrying the inline JPEG data prefix is not fetched. Any other
                        // string is used as an attachment key. The fetch may return nothing at
                        // first; attachmentsUpdated then drives a later rebuild that can pick up
                        // the Uri.
                        val imageUri = if (encodedImage != null && !encodedImage.startsWith("data:image/jpeg;base64,")) {
                            attachmentService.getOrEnqueueFetch(encodedImage)?.orNull()
                        } else {
                            null
                        }
                        // Present only for pictures this device sent, keyed by the event's client
                        // id.
                        val inputUri =
                                localFileUriCache[builder.event.clientEventId]?.toString()

                        // Either the remote or the local source is enough; if both are missing, no
                        // message is added.
                        if (imageUri != null || inputUri != null) {
                            builder.content = PictureChatMessage(
                                    remoteUri = imageUri,
                                    localPath = inputUri,
                                    authoredByPatient = true)
                            messages.add(builder.build())
                        }
                    }
                    is DateAnswerShape -> {
                        // The date is read from the payload's first element. If it is not a string
                        // or does not parse, no message is added.
                        if (payload.answer.size() != 0) {
                            val dateDisplay = payload.answer[0].safeAsString?.let {
                                it.asLocalDateLegacy()
                            }?.let {
                                // The date is shown with the full month name, a two-digit day and
                                // a four-digit year.
                                DateTimeFormat.forPattern("MMMM dd, yyyy").print(it)
                            }

                            if (dateDisplay != null) {
                                builder.content = TextChatMessage(
                                        text = dateDisplay,
                                        authoredByPatient = true)
                                messages.add(builder.build())
                            }
                        }
                    }
                    // Other answer shapes add no message.
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Precedence is text, then remote uri, then the cached local Uri. A message with none of these
     * adds nothing. A remote picture is added even before its fetch completes, with a null
     * remoteUri.
     */
    fun addChatMessage(
        message: ChatMessage,
        authoredByPatient: Boolean,
        builder: UIChatMessage.Builder,
        messages: MutableList<UIChatMessage>
    ) {
        // Looked up before the branch, but used only when the message has neither text nor uri.
        val localUri = localFileUriCache[builder.event.clientEventId]

        when {
            message.text != null -> {
                builder.content = TextChatMessage(
                    text = message.text, authoredByPatient = authoredByPatient)
                messages.add(builder.build())
            }
            message.uri != null -> {
                val imageUri = attachmentService.getOrEnqueueFetch(message.uri.link)?.orNull()
                builder.content = PictureChatMessage(
                    remoteUri = imageUri,
                    authoredByPatient = authoredByPatient)
                messages.add(builder.build())
            }
            localUri != null -> {
                builder.content = PictureChatMessage(
                    localPath = localUri.toString(),
                    authoredByPatient = authoredByPatient)
                messages.add(builder.build())
            }
        }
    }

    /**
     * An answer that is not a valid ordinal adds no message.
     */
    fun addEnumAnswerChatMessage(
            options: List<String>,
            answer: JsonElement,
            builder: UIChatMessage.Builder,
            messages: MutableList<UIChatMessage>
    ) {
        extractAnswerOrdinalIfValid(answer, options)?.let { answerValue ->
            builder.content = TextChatMessage(
                    text = options[answerValue], authoredByPatient = true)
            messages.add(builder.build())
        }
    }

    // The answer must be a whole, non-negative number that indexes into the options
    fun extractAnswerOrdinalIfValid(
            answer: JsonElement,
            options: List<String>
    ): Int? {
        // A value that is not a JSON number, including a numeric string, gives null.
        val answerNumber = (answer as? JsonPrimitive)?.takeIf { it.isNumber }?.asDouble
        if (answerNumber == null) return null

        val answerValue = answerNumber
        // With three options, 2.0 gives 2. Each of 2.5, 3, -1 and NaN gives null.
        if (answerValue.isInfinite() ||
                answerValue.isNaN() ||
                answerValue != round(answerValue) ||
                answerValue < 0 ||
                answerValue >= options.size) {
            return null
        } else {
            return answerValue.toInt()
        }
    }

    /**
     * Returns a state only for the residence question, identified by its link, whose first answer
     * shape must be an enum.
     */
    fun extractStateAnswer(
            question: QuestionPayload,
            answer: AnswerPayload) : USStatesAndTerritories? {
        if (question.answer.firstOrNull() !is EnumAnswerShape) return null
        if (question.link != STATE_QUESTION_LINK) return null

        val enumAnswerShape = question.answer.first() as EnumAnswerShape
        val enumAnswerValue = answer.answer[0]

        // The chosen option's label, not its index, is matched against the state names by
        // findByFullname.
        val answerOrdinal = extractAnswerOrdinalIfValid(enumAnswerValue, enumAnswerShape.values)
        if (answerOrdinal == null) {
            return null
        } else {
            return USStatesAndTerritories.findByFullname(enumAnswerShape.values[answerOrdinal])
        }
    }

    /**
     * Uses a fresh random client event id for each picture, which keys the local-Uri cache. The
     * post is started with subscribe() and its result is not awaited.
     */
    override fun sendPictureChatMessage(context: Context, localUri: Uri) {
        val clientEventId = UUID.randomUUID().toString()
        val originLocalUri = localUri
        // Caching before posting ensures the mapping already exists when the event first appears
        // in the buffer or stream and the transcript is rebuilt.
        localFileUriCache[clientEventId] = originLocalUri
        encounterService
                .postEvent(
                        payload = ChatMessagePayload(
                                ChatMessage(
                                        uri = null,
                                        data = Bitmaps.getDataString(
                                                context,
                                                originLocalUri))),
                        clientEventId = clientEventId)
                .subscribe()
    }

    /**
     * No client event id is passed here, so a text message never has a local-cache entry.
     */
    override fun sendTextChatMessage(text: String) {
        encounterService.postEvent(ChatMessagePayload(ChatMessage(text))).subscribe()
    }

    companion object {
        /**
         * Compared by exact string equality with the question's link.
         */
        private const val STATE_QUESTION_LINK = "/question/00000000-0000-0000-0000-000000000005"
    }
}
