/*
 * Rebuilds the whole chat transcript on each call by replaying an ordered list of encounter
 * events, then a list of buffered events, and turning each relevant payload into UI chat messages.
 * One pass keeps local state: whether the intro bot is active, whether the visit is finalized, the
 * current provider, the patient's answered state, whether a copay exists, call session details,
 * cached questions and pending profile-bot items. Provider profiles are looked up through the
 * owning service, partly keyed by the state answered earlier, so event order changes both the
 * messages and the profiles used. As a side effect, each call pushes one typing-indicator value to
 * the service's subject.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ChatMessagePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.IntroBotEndedPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderCredentialsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderEndsVisitPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderInChatPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderJoinsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderLeavesPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.SessionStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamAnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamEndPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.SubscriptionTypePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.UseIntroBotPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderRole
import com.fendetra.patientapp.core.service.chat.CoachJoinsMessage
import com.fendetra.patientapp.core.service.chat.CoachLeavesMessage
import com.fendetra.patientapp.core.service.chat.DrEndsVisitMessage
import com.fendetra.patientapp.core.service.chat.DrFinalizesMessage
import com.fendetra.patientapp.core.service.chat.DrJoinsMessage
import com.fendetra.patientapp.core.service.chat.DrLeavesMessage
import com.fendetra.patientapp.core.service.chat.EndedCallMessage
import com.fendetra.patientapp.core.service.chat.IntroBotJoinsMessage
import com.fendetra.patientapp.core.service.chat.MissedCallMessage
import com.fendetra.patientapp.core.service.chat.ProfileItemMessage
import com.fendetra.patientapp.core.service.chat.ProviderInChatMessage
import com.fendetra.patientapp.core.service.chat.RejectedCallMessage
import com.fendetra.patientapp.core.service.chat.TextChatMessage
import com.fendetra.patientapp.core.service.chat.TypingIndicatorState
import com.fendetra.patientapp.core.service.chat.UIChatMessage
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import io.reactivex.functions.Function
import java.util.LinkedList
import kotlin.math.ceil
import org.joda.time.DateTime
import org.joda.time.Seconds

/**
 * Used as an RxJava Function, so apply receives a pair of reducer inputs and the patient id and
 * must return the full message list. It holds nothing but the service, so every call starts from
 * empty state.
 */
internal class ChatReducer(private val impl: ChatServiceImpl) : Function<Pair<ChatServiceImpl.ChatReducerInputs, String>, List<UIChatMessage>> {

    /**
     * Replays eventStream in order through one if-else chain, so each event matches at most one
     * branch and branch order settles overlaps. For example, a ProviderInChatPayload with a null
     * providerId reaches the leave branch only because the earlier branch requires a non-null id.
     */
    override fun apply(
        chatReducerInputs: Pair<ChatServiceImpl.ChatReducerInputs, String>
    ): List<UIChatMessage> {
        // The patient id is compared with event author ids to tell patient events from provider
        // events.
        val (composite, patientId) = chatReducerInputs

        // Destructuring follows the component order of ChatReducerInputs: replayed events,
        // buffered events, then the provider-typing flag.
        val (eventStream, eventBuffer, providerTyping) = composite

        // Only appended to, then copied out at the end.
        val chatMessages: MutableList<UIChatMessage> = LinkedList()
        // Maps a question's eventSequence to its payload, so a later AnswerPayload can find its
        // question through questionEventSequence. An answer whose question has not been replayed
        // gets no cache hit.
        val questionsCache = mutableMapOf<Int, QuestionPayload>()

        // Holds pending add events for medications, allergies and past history. One list serves
        // all three kinds, so a Done event of one kind emits only adds of its own type but then
        // clears the other kinds too.
        var eventsInMissedOrEndedCall: List<EncounterEvent> = emptyList()
        // Set by UseIntroBot and cleared by IntroBotEnded, by a ProviderInChat with a provider id,
        // or by the deferred join. While set, it holds back ProviderJoins messages and marks
        // non-patient events without a profile bot flag as bot messages.
        var introBotFlowActive = false
        // Set by finalization or by the provider ending the visit. Afterwards, leave and finalize
        // messages are no longer emitted, the buffer is skipped and typing is reported OFF.
        var introBotFlowComplete = false
        // Starts null and is set only from the answer to the state question, so profile lookups
        // before that answer are made without a state.
        var state: USStatesAndTerritories? = null
        // The provider from the last join or credentials event, cleared by the leave branch. It
        // decides the leave message's role, the missed-call name and the deferred join message.
        var reducerProvider: UIProviderProfile? = null

        // The end-visit message reads this flag when it is built, so only SubscriptionTypePayloads
        // seen before a ProviderEndsVisitPayload affect it.
        var existsCopay = false

        // Session comes from SessionStart, type from StreamStart, and start time only from the
        // patient's StreamAnswer. A null start time at stream end therefore means the patient
        // never answered within that session.
        var callSession: String? = null
        var callType: StreamType? = null
        var callStartTime: DateTime? = null

        for (event in eventStream) {
            val payload = event.payload
            val authorIsPatient = (event.authorId == patientId)
            var prof: UIProviderProfile? = null
            // Provider-authored events fetch the profile by author id; credential events fetch it
            // by the id carried in the payload.
            if (payload is ProviderEndsVisitPayload ||
                payload is ProviderJoinsPayload ||
                with(this.impl) { payload.isEncounterFinalization } ||
                payload is ProviderLeavesPayload ||
                payload is QuestionPayload ||
                (payload is ChatMessagePayload && !authorIsPatient)
            ) {
                // Assumes authorId is non-null for these payload types, since the `!!` throws
                // otherwise. orNull turns an absent result into null, so every later use of prof
                // must allow null.
                prof = this.impl.providerProfileService.getOrEnqueueFetch(event.authorId!!, state)
                    .orNull()
            } else if (payload is ProviderCredentialsPayload) {
                prof = this.impl.providerProfileService
                    .getOrEnqueueFetch(payload.providerId, state)
                    .orNull()
            }
            // A profile's own bot flag decides when present. Without one, any non-patient event
            // while the intro bot is active counts as a bot message.
            val isBotMessage = when {
                prof?.isBot != null -> { prof.isBot }
                !authorIsPatient && introBotFlowActive -> { true }
                else -> { false }
            }
            val profImgUri = prof?.attachmentUri
            val chatMessageBuilder =
                UIChatMessage.Builder(event, profImgUri, isBotMessage)
            // Each branch below updates the replay state and adds at most one message. The
            // profile-bot Done branches are the exception: they add one message per pending item.
            if (payload is UseIntroBotPayload) {
                chatMessageBuilder.content = IntroBotJoinsMessage
                chatMessages.add(chatMessageBuilder.build())
                introBotFlowActive = true
            } else if (payload is IntroBotEndedPayload) {
                introBotFlowActive = false
            } else if (payload is ChatMessagePayload) {
                // While the bot is active, ProviderJoins adds no message. The join is instead
                // announced here, on the first chat message from a non-bot provider with a
                // profile, provided a join or credentials event recorded a provider. The chat
                // message itself follows the announcement.
                if (introBotFlowActive && prof != null && !prof.isBot && reducerProvider !== null) {
                    chatMessageBuilder.content = DrJoinsMessage(reducerProvider)
                    chatMessages.add(chatMessageBuilder.build())
                    introBotFlowActive = false
                }
                this.impl.addChatMessage(payload.chatMessage, authorIsPatient, chatMessageBuilder, chatMessages)
            } else if (payload is ProviderJoinsPayload) {
                // The provider is recorded even when the message is held back, so the deferred
                // join in the chat-message branch has someone to announce.
                if (!introBotFlowActive) {
                    chatMessageBuilder.content = DrJoinsMessage(prof)
                    chatMessages.add(chatMessageBuilder.build())
                }
                reducerProvider = prof
            } else if (payload is ProviderCredentialsPayload) {
                // A credential event whose profile is unavailable adds no message.
                if (prof != null) {
                    when (prof.providerRole) {
                        // Physician roles get the doctor join message with the flag true. Roles
                        // other than coach are logged and then shown the same way.
                        ProviderRole.PHYSICIAN, ProviderRole.DEPRECATED_PHYSICIAN -> {
                            chatMessageBuilder.content = DrJoinsMessage(prof, true)
                            chatMessages.add(chatMessageBuilder.build())
                        }
                        ProviderRole.COACH -> {
                            chatMessageBuilder.content = CoachJoinsMessage(prof)
                            chatMessages.add(chatMessageBuilder.build())
                        }
                        else -> {
                            this.impl.logger.error(
                                "Unexpected provider type returned under the ProviderCredentialsPayload: ${prof.providerRole}"
                            )
                            chatMessageBuilder.content = DrJoinsMessage(prof, true)
                            chatMessages.add(chatMessageBuilder.build())
                        }
                    }
                }
                // Set even when prof is null, which clears any earlier provider.
                reducerProvider = prof
            } else if (payload is ProviderInChatPayload && payload.providerId !== null) {
                chatMessageBuilder.content = ProviderInChatMessage
                chatMessages.add(chatMessageBuilder.build())
                introBotFlowActive = false
            } else if (!introBotFlowComplete &&
                (payload is ProviderLeavesPayload || (payload is ProviderInChatPayload && payload.providerId == null))
            ) {
                when (reducerProvider?.providerRole) {
                    ProviderRole.PHYSICIAN, ProviderRole.DEPRECATED_PHYSICIAN -> {
                        chatMessageBuilder.content = DrLeavesMessage
                        chatMessages.add(chatMessageBuilder.build())
                    }
                    ProviderRole.COACH -> {
                        chatMessageBuilder.content = CoachLeavesMessage
                        chatMessages.add(chatMessageBuilder.build())
                    }
                    else -> {
                        chatMessageBuilder.content = DrLeavesMessage
                        chatMessages.add(chatMessageBuilder.build())
                    }
                }
                reducerProvider = null
            } else if (with(this.impl) { payload.isEncounterFinalization } && !introBotFlowComplete) {
                chatMessageBuilder.content = DrFinalizesMessage
                chatMessages.add(chatMessageBuilder.build())
                introBotFlowComplete = true
            } else if (payload is ProviderEndsVisitPayload) {
                chatMessageBuilder.content = DrEndsVisitMessage(existsCopay)
                chatMessages.add(chatMessageBuilder.build())
                introBotFlowComplete = true
            } else if (payload is SubscriptionTypePayload) {
                // A null copay counts as 0, so only a positive amount sets the flag: 25 gives
                // true, while 0 or null gives false.
                existsCopay = payload.copayAmount ?: 0 > 0
            } else if (payload is SessionStartPayload) {
                // A new session forgets any earlier answer time, so the next stream end is judged
                // only by answers in this session.
                callSession = payload.session
                callStartTime = null
            } else if (payload is StreamStartPayload) {
                callType = payload.streamType
            } else if (payload is StreamAnswerPayload) {
                // Only the patient's answer starts the clock; a provider's answer is ignored.
                if (event.authorId == patientId) {
                    callStartTime = event.eventTime
                }
            } else if (payload is QuestionPayload) {
                // Questions are shown as non-patient text (flag false) and cached for the answer
                // that follows.
                chatMessageBuilder.content = TextChatMessage(payload.title, false)
                chatMessages.add(chatMessageBuilder.build())
                questionsCache[event.eventSequence] = payload
            } else if (payload is AnswerPayload) {
                // The answer messages are built first; the state extraction below then updates the
                // state used for later profile lookups.
                this.impl.addAnswerChatMessages(questionsCache, payload, chatMessageBuilder, chatMessages)
                val qp = questionsCache[payload.questionEventSequence]
                // The answer to the state question drives later provider profile lookups
                if (qp != null &&
                    qp.link == "/question/00000000-0000-0000-0000-000000000005"
                ) {
                    state = this.impl.extractStateAnswer(qp, payload)
                }
            } else if (payload is StreamEndPayload && callType !== null && callSession == payload.session) {
                if (callStartTime !== null) {
                    // Whole seconds between the patient's answer and the end, rounded up to
                    // minutes: 61 s gives ceil(1.0167) = 2, 120 s gives 2, and 0 s gives 0.
                    val dur = ceil(
                        (Seconds.secondsBetween(callStartTime, event.eventTime).seconds / 60.0)
                    ).toInt()
                    chatMessageBuilder.content = EndedCallMessage(dur, callType)
                    chatMessages.add(chatMessageBuilder.build())
                } else if (event.authorId == patientId) {
                    chatMessageBuilder.content = RejectedCallMessage(callType)
                    chatMessages.add(chatMessageBuilder.build())
                } else {
                    val drName = reducerProvider?.chatName
                    chatMessageBuilder.content = MissedCallMessage(callType, drName)
                    chatMessages.add(chatMessageBuilder.build())
                }
            } else if (payload is ProfileBotMedicationAddPayload) {
                // Add events wait here until their Done event; nothing is shown yet.
                eventsInMissedOrEndedCall += event
            } else if (payload is ProfileBotMedicationRemovePayload) {
                // Drops the pending add whose eventSequence matches the one this removal points
                // to.
                eventsInMissedOrEndedCall = eventsInMissedOrEndedCall.filter {
                    it.eventSequence != payload.addEventSequence
                }
            } else if (payload is ProfileBotMedicationDonePayload) {
                // Each remaining medication add becomes a profile item stamped with the Done
                // event's time, so all items appear together at that point. The detail is the
                // dosage alone, or dosage and frequency joined by a bullet, e.g. "10 mg • daily".
                chatMessages.addAll(eventsInMissedOrEndedCall
                    .mapNotNull { evt ->
                        val addPayload = evt.payload as? ProfileBotMedicationAddPayload
                        if (addPayload == null)
                            null
                        else
                            UIChatMessage(evt.copy(eventTime = event.eventTime)) {
                                ProfileItemMessage(
                                    addPayload.medicationName,
                                    if (addPayload.frequency == null)
                                        addPayload.dosage
                                    else
                                        "${addPayload.dosage} • ${addPayload.frequency}"
                                )
                            }
                    })
                eventsInMissedOrEndedCall = emptyList()
            } else if (payload is ProfileBotAllergiesAddPayload) {
                eventsInMissedOrEndedCall += event
            } else if (payload is ProfileBotAllergiesRemovePayload) {
                eventsInMissedOrEndedCall = eventsInMissedOrEndedCall.filter {
                    it.eventSequence != payload.addEventSequence
                }
            } else if (payload is ProfileBotAllergiesDonePayload) {
                chatMessages.addAll(eventsInMissedOrEndedCall
                    .mapNotNull { evt ->
                        val addPayload = evt.payload as? ProfileBotAllergiesAddPayload
                        if (addPayload == null)
                            null
                        else
                            UIChatMessage(evt.copy(eventTime = event.eventTime)) {
                                // Reactions are joined with the default comma-and-space separator,
                                // so ["hives", "rash"] gives "hives, rash".
                                ProfileItemMessage(
                                    addPayload.allergy,
                                    addPayload.reactions.joinToString()
                                )
                            }
                    })
                eventsInMissedOrEndedCall = emptyList()
            } else if (payload is ProfileBotPMHxAddPayload) {
                eventsInMissedOrEndedCall += event
            } else if (payload is ProfileBotPMHxRemovePayload) {
                eventsInMissedOrEndedCall = eventsInMissedOrEndedCall.filter {
                    it.eventSequence != payload.addEventSequence
                }
            } else if (payload is ProfileBotPMHxDonePayload) {
                chatMessages.addAll(eventsInMissedOrEndedCall
                    .mapNotNull { evt ->
                        val addPayload = evt.payload as? ProfileBotPMHxAddPayload
                        if (addPayload == null)
                            null
                        else
                            UIChatMessage(evt.copy(eventTime = event.eventTime)) {
                                // The condition becomes the item title and its date the detail.
                                ProfileItemMessage(addPayload.condition, addPayload.date)
                            }
                    })
                eventsInMissedOrEndedCall = emptyList()
            }
        }

        // Buffered events are replayed only while the visit is open. They share the pending list
        // and question cache with the stream replay, so a buffered Done can emit adds that came
        // from the stream.
        if (!introBotFlowComplete) {
            for (event in eventBuffer) {
                val payload = event.payload
                // Built without a profile image or bot flag, since buffered events get no profile
                // lookup.
                val chatMessageBuilder = UIChatMessage.Builder(event)

                if (payload is ChatMessagePayload) {
                    // Buffered chat messages are always treated as patient-authored.
                    this.impl.addChatMessage(payload.chatMessage, true, chatMessageBuilder, chatMessages)
                } else if (payload is AnswerPayload) {
                    this.impl.addAnswerChatMessages(questionsCache, payload, chatMessageBuilder, chatMessages)
                } else if (payload is ProfileBotMedicationAddPayload) {
                    eventsInMissedOrEndedCall += event
                } else if (payload is ProfileBotMedicationRemovePayload) {
                    eventsInMissedOrEndedCall = eventsInMissedOrEndedCall.filter {
                        it.eventSequence != payload.addEventSequence
                    }
                } else if (payload is ProfileBotMedicationDonePayload) {
                    chatMessages.addAll(eventsInMissedOrEndedCall
                        .mapNotNull { evt ->
                            val addPayload = evt.payload as? ProfileBotMedicationAddPayload
                            if (addPayload == null)
                                null
                            else
                                UIChatMessage(evt.copy(eventTime = null)) {
                                    ProfileItemMessage(
                                        addPayload.medicationName,
                                        if (addPayload.frequency == null)
                                            addPayload.dosage
                                        else
                                            "${addPayload.dosage} • ${addPayload.frequency}"
                                    )
                                }
                        })
                    eventsInMissedOrEndedCall = emptyList()
                } else if (payload is ProfileBotAllergiesAddPayload) {
                    eventsInMissedOrEndedCall += event
                } else if (payload is ProfileBotAllergiesRemovePayload) {
                    eventsInMissedOrEndedCall = eventsInMissedOrEndedCall.filter {
                        it.eventSequence != payload.addEventSequence
                    }
                } else if (payload is ProfileBotAllergiesDonePayload) {
                    chatMessages.addAll(eventsInMissedOrEndedCall
                        .mapNotNull { evt ->
                            val addPayload = evt.payload as? ProfileBotAllergiesAddPayload
                            if (addPayload == null)
                                null
                            else
                                UIChatMessage(evt.copy(eventTime = null)) {
                                    ProfileItemMessage(
                                        addPayload.allergy,
                                        addPayload.reactions.joinToString()
                                    )
                                }
                        })
                    eventsInMissedOrEndedCall = emptyList()
                } else if (payload is ProfileBotPMHxAddPayload) {
                    eventsInMissedOrEndedCall += event
                } else if (payload is ProfileBotPMHxRemovePayload) {
                    eventsInMissedOrEndedCall = eventsInMissedOrEndedCall.filter {
                        it.eventSequence != payload.addEventSequence
                    }
                } else if (payload is ProfileBotPMHxDonePayload) {
                    chatMessages.addAll(eventsInMissedOrEndedCall
                        .mapNotNull { evt ->
                            val addPayload = evt.payload as? ProfileBotPMHxAddPayload
                            if (addPayload == null)
                                null
                            else
                                UIChatMessage(evt.copy(eventTime = null)) {
                                    ProfileItemMessage(addPayload.condition, addPayload.date)
                                }
                        })
                    eventsInMissedOrEndedCall = emptyList()
                }
            }
            // The typing indicator is pushed on every pass while the visit is open. Once it is
            // finalized the indicator is turned off.
            if (providerTyping) {
                // Bot versus doctor follows the bot flag as it stood at the end of the stream
                // replay.
                if (introBotFlowActive) {
                    this.impl.typingIndicatorSubject.onNext(TypingIndicatorState.BOT)
                } else {
                    this.impl.typingIndicatorSubject.onNext(TypingIndicatorState.DOC)
                }
            } else {
                this.impl.typingIndicatorSubject.onNext(TypingIndicatorState.OFF)
            }
        } else {
            // After finalization, typing is reported OFF whatever the typing flag says.
            this.impl.typingIndicatorSubject.onNext(TypingIndicatorState.OFF)
        }

        // Copies the working LinkedList into a new list for the caller.
        return chatMessages.toList()
    }
}
