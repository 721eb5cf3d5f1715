/*
 * Builds a ChatServiceImpl on a StandInEncounter and checks what it makes of the encounter events
 * the server holds. The identity, provider profile, attachment and TokBox collaborators are inline
 * objects with fixed answers. The patient id comes from the encounter, two provider ids map to a
 * doctor and a bot profile, attachments never resolve, and the provider is reported as typing.
 * Tests seed events with serverEvent and call refresh. They then read one of four results:
 * ChatReducer's output, the typing indicator subject, the clustered message stream, or the
 * payloads posted back to the server.
 */
package com.fendetra.patientapp.core.service.impl

import android.content.Context
import com.fendetra.patientapp.core.network.model.encounter.ChatMessage
import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.network.model.encounter.introbot.EnumAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.payloads.ChatMessagePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderInChatPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderJoinsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.SessionStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamEndPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.UseIntroBotPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.CallInfo
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.StandInEncounter
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.chat.ChatMessageCluster
import com.fendetra.patientapp.core.service.chat.DrJoinsMessage
import com.fendetra.patientapp.core.service.chat.IntroBotJoinsMessage
import com.fendetra.patientapp.core.service.chat.MissedCallMessage
import com.fendetra.patientapp.core.service.chat.TextChatMessage
import com.fendetra.patientapp.core.service.chat.TypingIndicatorState
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.google.common.base.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The chat of a visit, rebuilt from the encounter events the stand-in server holds. */
class ChatServiceImplTest {
    /**
     * Each test gets its own encounter, and ChatServiceImpl is built on its service. tearDown
     * shuts it down.
     */
    private val encounter = StandInEncounter()
    private val doctor = UIProviderProfile(fullName = "Dana Doe", chatName = "Dr. Doe")
    private val bot = UIProviderProfile(fullName = "Assistant", isBot = true)

    /**
     * Every id here is the encounter's patient id, and setPatientId does nothing, so the id cannot
     * change during a test.
     */
    private val identity = object : IdentityService {
        override val accountId: String? get() = encounter.patientId
        override val accountIdChanges: Observable<Optional<String>> get() = Observable.just(Optional.of(encounter.patientId))
        override val patientId: String? get() = encounter.patientId
        override fun setPatientId(newPatientId: String?) {}
    }

    private val providers = object : ProviderProfileService {
        override fun providersUpdated(): Observable<Unit> = Observable.just(Unit)
        // Only provider-1 and bot-1 resolve, to the doctor and the bot; any other id gives an
        // absent Optional. getProvider, by contrast, answers the doctor for any id.
        override fun getOrEnqueueFetch(providerId: String, state: USStatesAndTerritories?) =
            Optional.fromNullable(mapOf("provider-1" to doctor, "bot-1" to bot)[providerId])
        override fun getProvider(providerId: String, state: USStatesAndTerritories?): Single<UIProviderProfile> = Single.just(doctor)
        override fun fetchProvider(providerId: String) {}
        override fun updateFromGet(providerId: String, providerProfile: ProviderProfile): Completable = Completable.complete()
    }

    /**
     * Attachment lookups are always absent and fetchAttachment never emits, so no attachment
     * content arrives in these tests.
     */
    private val attachments = object : AttachmentService {
        override fun getOrEnqueueFetch(attachmentId: String): Optional<String>? = Optional.absent()
        override fun fetchAttachment(attachmentId: String): Single<String> = Single.never()
        override fun updateFromGet(attachmentId: String, content: String): Completable = Completable.complete()
        override fun attachmentsUpdated(): Observable<Unit> = Observable.just(Unit)
    }

    private val tokBox = object : TokBoxService {
        override fun rejectCall(patientName: String) {}
        override fun answerCall() {}
        override fun connectSignalSession(applicationContext: Context): Observable<OpenTokSession> = Observable.never()
        override fun getCurrentCall(): Observable<Optional<CallInfo>> = Observable.just(Optional.absent())
        // Typing is reported once, as true. The first test expects this to appear as the DOC
        // indicator state.
        override fun getProviderTyping(): Observable<Boolean> = Observable.just(true)
    }

    private val chat = ChatServiceImpl(encounter.service, identity, providers, attachments, KbTestClient.RecordingLogger(), tokBox)

    @After
    fun tearDown() = encounter.shutdown()

    @Test
    fun botPageProviderMessageTypingAndMissedCallMakeTheChat() {
        // Seven events go in, in this order. The bot switches to intro-bot mode and asks a
        // question with two enum answers. The provider then joins and writes, and a session
        // starts, a video stream starts, and the stream ends. refresh is called only after all
        // seven are posted.
        encounter.serverEvent("bot-1", UseIntroBotPayload())
        encounter.serverEvent("bot-1", QuestionPayload("/question/1", "What brings you in?", listOf(EnumAnswerShape(null, listOf("Cough", "Fever")))))
        encounter.serverEvent("provider-1", ProviderJoinsPayload())
        encounter.serverEvent("provider-1", ChatMessagePayload(ChatMessage("Hello, I am Dr. Doe")))
        encounter.serverEvent("provider-1", SessionStartPayload("session-1", "token-1"))
        encounter.serverEvent("provider-1", StreamStartPayload("token-1", StreamType.VIDEO))
        encounter.serverEvent("provider-1", StreamEndPayload("session-1"))
        encounter.refresh()
        // This subscription is made after refresh, and the assertion at the end expects exactly
        // one value, DOC.
        val typing = chat.typingIndicatorSubject.test()

        // The reducer is applied directly to one input: the first event list from the encounter
        // service, an empty list, true and two Unit values, paired with the patient id. The
        // expected result turns the session start, stream start and stream end into one missed
        // video call named with the doctor's chatName, Dr. Doe, not the fullName.
        val messages = ChatReducer(chat).apply(
            ChatServiceImpl.ChatReducerInputs(encounter.service.eventStream.blockingFirst(), emptyList(), true, Unit, Unit) to encounter.patientId
        )

        // The doctor's join is held back while the intro bot talks, and shown when the doctor first writes.
        assertEquals(
            listOf(
                IntroBotJoinsMessage,
                TextChatMessage("What brings you in?", false),
                DrJoinsMessage(doctor),
                TextChatMessage("Hello, I am Dr. Doe", false),
                MissedCallMessage(StreamType.VIDEO, "Dr. Doe")
            ),
            messages.map { it.content }
        )
        assertEquals(listOf(TypingIndicatorState.DOC), typing.values())
    }

    @Test
    fun sendingATextPostsAChatEventToTheEncounter() {
        // No events are seeded first. The text must reach the server as exactly one
        // payloadChatMessage, read back through its chatMessage.text JSON path.
        chat.sendTextChatMessage("I have a cough")

        assertEquals(listOf("I have a cough"), encounter.serverPayloads("payloadChatMessage").map { it.getAsJsonObject("chatMessage").get("text").asString })
    }

    @Test
    fun theDoctorsMessagesOfOneMinuteFormOneCluster() {
        // ProviderInChatPayload names provider-1 itself. The two chat messages are posted back to
        // back, so they fall within one minute.
        encounter.serverEvent("provider-1", ProviderInChatPayload("provider-1"))
        encounter.serverEvent("provider-1", ChatMessagePayload(ChatMessage("Hello")))
        encounter.serverEvent("provider-1", ChatMessagePayload(ChatMessage("How are you?")))
        encounter.refresh()

        // blockingFirst takes the first emitted list, and the safe cast drops every item that is
        // not a ChatMessageCluster.
        val clusters = chat.clusteredChatMessages.blockingFirst().mapNotNull { it.content as? ChatMessageCluster }

        // A single cluster holding both texts in posting order is expected; two clusters would
        // mean the messages were split.
        assertEquals(listOf(listOf("Hello", "How are you?")), clusters.map { cluster -> cluster.messages.map { (it.content as TextChatMessage).text } })
    }
}
