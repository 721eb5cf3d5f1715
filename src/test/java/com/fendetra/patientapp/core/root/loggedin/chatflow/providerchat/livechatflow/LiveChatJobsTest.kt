/*
 * Drives the live chat with a provider through the running app against the stub server. Each test
 * opens a visit with startInVisit. It then makes the provider act by adding events to that
 * encounter: through providerDoes or providerCalls, or through addEvent followed by poke. Finally
 * it checks what the app shows and what it posts back as events. Every read or write of the
 * encounter's events or the provider records locks ServiceState.of(StubServer.shared), so the test
 * never reads them part-way through a change. waitForMainThread polls a condition and returns
 * whether it came true, and each test asserts that result.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.android.controls.ChatCardView
import com.fendetra.patientapp.core.components.shownText
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.root.loggedin.chatflow.awaitText
import com.fendetra.patientapp.core.root.loggedin.chatflow.poke
import com.fendetra.patientapp.core.root.loggedin.chatflow.posted
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerCalls
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerDoes
import com.fendetra.patientapp.core.root.loggedin.chatflow.question
import com.fendetra.patientapp.core.root.loggedin.chatflow.settled
import com.fendetra.patientapp.core.root.loggedin.chatflow.startInVisit
import com.fendetra.patientapp.core.service.chat.asChatTimestamp
import com.fendetra.patientapp.core.shown
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.opentok.android.AudioDeviceManager
import com.opentok.android.BaseAudioDevice
import com.opentok.android.Session
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The jobs with the provider: photos, typing, the visit-ended card, calls, another device, the review prompt. */
class LiveChatJobsTest : FromAppStart() {

    /**
     * The bot question every visit here opens with. Its single value "Cough" is the text the claim
     * test waits for before another device steps in.
     */
    private val cough = question("What brings you in?", """{"control":"ENUM","label":null,"values":["Cough"]}""")
    /**
     * A providerInChat event for provider-1, handed to startInVisit after the question. Tests that
     * need the chat keyboard pass it; the claim test leaves it out and sends providerInChat itself
     * later.
     */
    private val joined = JsonObject().apply { add("providerInChat", JsonObject().apply { addProperty("providerId", "provider-1") }) }

    /**
     * Keeps only events that carry payloadChatMessage.chatMessage; mapNotNull drops the rest. If
     * nothing has been posted, the result is an empty list, which the unreadable-photo test relies
     * on.
     */
    private fun chatMessages(encounter: ServiceState.Encounter) = synchronized(ServiceState.of(StubServer.shared)) {
        encounter.events.mapNotNull { it.getAsJsonObject("payloadChatMessage")?.getAsJsonObject("chatMessage") }
    }

    /** The chat's time of the visit's last [payload] event. */
    private fun timeOf(encounter: ServiceState.Encounter, payload: String) = synchronized(ServiceState.of(StubServer.shared)) {
        // last throws if no event carries [payload], so call this only after that event is known
        // to be stored. eventTime is read as epoch milliseconds and formatted with
        // asChatTimestamp, the same formatting as the text the app shows.
        DateTime(encounter.events.last { it.has(payload) }.get("eventTime").asLong).asChatTimestamp()
    }

    /** The time on the transcript's card headed [header]. */
    private fun MainActivity.cardTime(header: Int): String {
        // Starts from the header's text view and climbs parents until it reaches the enclosing
        // ChatCardView. If no ancestor is a card, the cast to View fails once the climb passes the
        // top of the hierarchy.
        var card = awaitText(getString(header))
        while (card !is ChatCardView) card = card.parent as View
        return card.findViewById<TextView>(R.id.chat_card_timestamp).text.toString()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the photo as a device does
    fun providerChatSendsAPhotoShowsTypingAndTheVisitEndedCard() {
        // The provider is already in the chat, so the keyboard shows; the typing dots stay hidden
        // until a typing signal arrives.
        val (activity, encounter) = startInVisit("555-555-0150", cough, joined)
        activity.await(R.id.chat_keyboard_text_input)
        assertNull(activity.shown(R.id.chat_typing_indicator_dot1))
        // Sends "typing"/"start_message" on the visit's session, named "session-" plus the
        // encounter id; the assert checks that the signal was delivered.
        assertTrue(Session.signalFromOtherSide("session-${encounter.id}", "typing", "start_message"))
        activity.await(R.id.chat_typing_indicator_dot1)

        // An 8×8 PNG written to the cache directory. The check below expects a JPEG data URI, so
        // the app re-encodes the picked file before sending it.
        val picked = File(activity.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.pickPhoto(picked)
        activity.await(R.id.chat_keyboard_text_send).performClick()
        // The photo counts as sent once a stored chat message's data field holds a base64 JPEG.
        assertTrue(waitForMainThread { chatMessages(encounter).any { it.get("data")?.asString?.startsWith("data:image/jpeg;base64,") == true } })
        // the sent photo shows in the transcript
        val photo = activity.await(R.id.chat_message_bubble_me_image) as SimpleDraweeView
        assertTrue(waitForMainThread { photo.hierarchy.hasImage() })
        // the provider's answer shows in the transcript, the chat's time under it
        providerDoes(encounter, "payloadChatMessage", """{"chatMessage":{"text":"Since when?"}}""")
        // what comes below the photo, the patient scrolls down to
        activity.scrolledTo("Since when?")
        // The time under the provider's answer must equal the stored event's time in chat format.
        activity.awaitText(timeOf(encounter, "payloadChatMessage"))

        providerDoes(encounter, "providerEndsVisit")
        activity.scrolledTo(activity.getString(R.string._986c_visit_ended_care_plan_soon))
        // no earlier visit had a care plan: leaving asks for no review
        activity.await(R.id.leave_button).performClick()
        assertTrue(waitForMainThread { activity.shown(R.id.leave_button) == null })
        // No dialog at all: with no earlier care plan, leaving opens no review prompt.
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** Scrolls the chat to its end until [text] shows. */
    private fun MainActivity.scrolledTo(text: String) {
        val list = await(R.id.chat_recycler_view) as RecyclerView
        // Scrolls to the last item on every poll, not just once. Items can still be arriving
        // between polls, and the text may be bound only once its row is laid out. adapter!!
        // assumes the list already has an adapter.
        assertTrue("\"$text\" shown", waitForMainThread { list.scrollToPosition(list.adapter!!.itemCount - 1); shownText(text) != null })
    }

    /** The photo button, then [file] picked in the chooser the app starts. */
    private fun MainActivity.pickPhoto(file: File) {
        // The camera permission is granted first, so the tap starts the chooser rather than a
        // permission request.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        await(R.id.chat_keyboard_text_camera).performClick()
        assertTrue(waitForMainThread { shadowOf(this).peekNextStartedActivityForResult() != null })
        // Answers the chooser with RESULT_OK and the file's Uri. The file does not have to exist,
        // which the unreadable-photo test uses with gone.png.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun aTypedMessageShowsAsSendingUntilStored() {
        val (activity, encounter) = startInVisit("555-555-0191", cough, joined)
        val input = activity.await(R.id.chat_keyboard_text_input) as EditText
        // Waits until the visit is settled before taking the lock, so the lock holds back only the
        // message being sent.
        settled(encounter)
        // the stand-in stores nothing while the test holds its visits: the message waits in the app
        synchronized(ServiceState.of(StubServer.shared)) {
            // While this block holds the lock, the message cannot be stored, so the app keeps it
            // pending: a "sending" label and the text at 0.38 alpha.
            input.setText("It got worse")
            activity.await(R.id.chat_keyboard_text_send).performClick()
            activity.scrolledTo(activity.getString(R.string._986c_chat_sending))
            assertEquals(0.38f, activity.awaitText("It got worse").alpha)
        }
        // Once the lock is released, the message is stored; the app then shows the sent label with
        // the stored time, and the text returns to full alpha.
        assertTrue(waitForMainThread { chatMessages(encounter).any { it.get("text")?.asString == "It got worse" } })
        activity.awaitText(activity.getString(R.string._986c_chat_sent_template, timeOf(encounter, "payloadChatMessage")))
        assertEquals(1f, activity.awaitText("It got worse").alpha)
    }

    @Test
    fun aPhotoThatCannotBeReadIsRefusedAndTheTypedTextKept() {
        val (activity, encounter) = startInVisit("555-555-0155", cough, joined)
        val input = activity.await(R.id.chat_keyboard_text_input) as EditText

        // The picked file was never written, so reading it fails when the message is sent.
        activity.pickPhoto(File(activity.cacheDir, "gone.png"))
        input.setText("Look at this")
        activity.await(R.id.chat_keyboard_text_send).performClick()

        // The failure shows as a toast. The typed text stays in the input and nothing is posted,
        // so the patient can send again.
        assertTrue(waitForMainThread { ShadowToast.getTextOfLatestToast() == activity.getString(R.string._986c_chat_reading_photo_error) })
        assertEquals("Look at this", input.text.toString())
        assertTrue(chatMessages(encounter).isEmpty())
    }

    @Test
    fun audioCallMutesTurnsOnTheSpeakerAndEnds() {
        val (activity, encounter) = startInVisit("555-555-0151", cough, joined)
        activity.await(R.id.chat_keyboard_text_input)
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        providerCalls(encounter, "audio-1")
        activity.await(R.id.incoming_call_accept).performClick()
        // Accepting is confirmed by the payloadStreamAnswer event the app posts.
        assertTrue(waitForMainThread { posted(encounter, "payloadStreamAnswer") })

        val mute = activity.await(R.id.audio_call_mute) as ImageButton
        mute.performClick()
        assertEquals(R.drawable._986c_ic_mic_off_teal, shadowOf(mute.drawable).createdFromResId)
        // A call starts on the handset; the speaker button switches output to the speakerphone.
        assertEquals(BaseAudioDevice.OutputMode.Handset, AudioDeviceManager.getAudioDevice().outputMode)
        activity.await(R.id.audio_call_speaker).performClick()
        assertEquals(BaseAudioDevice.OutputMode.SpeakerPhone, AudioDeviceManager.getAudioDevice().outputMode)

        activity.await(R.id.audio_call_end).performClick()
        assertTrue(waitForMainThread { posted(encounter, "payloadStreamEnd") && activity.shown(R.id.audio_call_end) == null })
        // The call-ended card carries the time of the stored payloadStreamEnd event.
        assertEquals(timeOf(encounter, "payloadStreamEnd"), activity.cardTime(R.string._986c_call_ended_audio_v2))
    }

    @Test
    fun anAudioCallShowsTheCallingProvidersName() {
        val services = ServiceState.of(StubServer.shared)
        synchronized(services) {
            // Registers provider-21 so the app can look up the caller. The providerCredentials
            // event passed to startInVisit names that provider for the visit.
            services.providersV2["provider-21"] = JsonParser.parseString(
                """{"role":"physician","payload":{"firstName":"Ana","lastName":"Cruz","title":"Dr.","credentials":"MD","licensedStates":[],"specialties":[]}}""").asJsonObject
        }
        val credentials = JsonObject().apply { add("providerCredentials", JsonObject().apply { addProperty("providerId", "provider-21") }) }
        val (activity, encounter) = startInVisit("555-555-0192", cough, credentials, joined)
        activity.await(R.id.chat_keyboard_text_input)
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        settled(encounter)
        // The call is added as an event sent by provider-21 itself, and poke then tells the app to
        // fetch it.
        synchronized(services) { services.addEvent(encounter, "provider-21", JsonObject().apply { add("payloadStreamStart", JsonParser.parseString("""{"patientTok":"audio-5","streamType":"AUDIO"}""")) }) }
        poke(encounter)
        activity.await(R.id.incoming_call_accept).performClick()
        assertTrue(waitForMainThread { posted(encounter, "payloadStreamAnswer") && Session.streamFromOtherSide("session-${encounter.id}") })
        val name = activity.await(R.id.audio_call_name) as TextView
        // The name shown is first and last name plus credentials, "Ana Cruz, MD", without the
        // title. The missed-call text in a later test uses the title instead, "Dr. Dana Lee".
        assertTrue(waitForMainThread { name.text.toString() == "Ana Cruz, MD" })
    }

    @Test
    fun aCallTheProviderEndsClosesTheCallScreen() {
        val (activity, encounter) = startInVisit("555-555-0156", cough, joined)
        activity.await(R.id.chat_keyboard_text_input)
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        providerCalls(encounter, "audio-2")
        activity.await(R.id.incoming_call_accept).performClick()
        activity.await(R.id.audio_call_end)

        // The provider ends the call on the visit's session while the call screen is open.
        providerDoes(encounter, "payloadStreamEnd", """{"session":"session-${encounter.id}"}""")
        assertTrue(waitForMainThread { activity.shown(R.id.audio_call_end) == null })
    }

    @Test
    fun videoCallMutesSwapsTheFeedsAndEnds() {
        val (activity, encounter) = startInVisit("555-555-0152", cough, joined)
        activity.await(R.id.chat_keyboard_text_input)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        providerDoes(encounter, "payloadStreamStart", """{"patientTok":"video-1","streamType":"VIDEO"}""")
        activity.await(R.id.incoming_call_accept).performClick()
        assertTrue(waitForMainThread { posted(encounter, "payloadStreamAnswer") })
        assertTrue(waitForMainThread { Session.streamFromOtherSide("session-${encounter.id}") })

        val corner = activity.await(R.id.video_call_corner_feed) as ViewGroup
        val fullscreen = activity.await(R.id.video_call_fullscreen_feed) as ViewGroup
        // Both feeds must be attached: one child in the corner, one in the fullscreen container.
        assertTrue(waitForMainThread { corner.childCount == 1 && fullscreen.childCount == 1 })
        val mine = corner.getChildAt(0)
        corner.performClick()
        // assertSame checks that tapping the corner moves the patient's own feed view itself into
        // the fullscreen container.
        assertSame(mine, fullscreen.getChildAt(0))
        val mute = activity.await(R.id.video_call_mute) as ImageButton
        mute.performClick()
        assertEquals(R.drawable._986c_ic_mic_off_teal, shadowOf(mute.drawable).createdFromResId)
        // Swapping the camera is only checked to complete without failing.
        activity.await(R.id.video_call_swap_camera).performClick()

        activity.await(R.id.video_call_end_call).performClick()
        assertTrue(waitForMainThread { posted(encounter, "payloadStreamEnd") && activity.shown(R.id.video_call_end_call) == null })
        assertEquals(timeOf(encounter, "payloadStreamEnd"), activity.cardTime(R.string._986c_call_ended_video_v2))
    }

    @Test
    fun aVideoCallWithTheCameraRefusedIsEnded() {
        val (activity, encounter) = startInVisit("555-555-0158", cough, joined)
        activity.await(R.id.chat_keyboard_text_input)
        providerDoes(encounter, "payloadStreamStart", """{"patientTok":"video-2","streamType":"VIDEO"}""")
        activity.await(R.id.incoming_call_accept).performClick()

        assertTrue(waitForMainThread { shadowOf(activity).lastRequestedPermission != null })
        val asked = shadowOf(activity).lastRequestedPermission
        // Every permission the app asked for is denied, as when the patient refuses for good.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // refused for good: the app offers the settings screen, and the patient comes back without the camera
        assertTrue(waitForMainThread { shadowOf(activity).peekNextStartedActivityForResult() != null })
        // The patient comes back from the settings screen with RESULT_CANCELED and no data, so the
        // camera is still refused.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(waitForMainThread { posted(encounter, "payloadStreamEnd") && activity.shown(R.id.video_call_end_call) == null })
        // never answered: the card tells of a declined call
        assertEquals(timeOf(encounter, "payloadStreamEnd"), activity.cardTime(R.string._986c_call_rejected_video_v2))
    }

    @Test
    fun aCallTheProviderEndsUnansweredIsMissed() {
        synchronized(ServiceState.of(StubServer.shared)) {
            ServiceState.of(StubServer.shared).providersV2["provider-19"] = JsonParser.parseString(
                """{"role":"physician","payload":{"firstName":"Dana","lastName":"Lee","title":"Dr.","credentials":"MD","licensedStates":[],"specialties":[]}}""").asJsonObject
        }
        val credentials = JsonObject().apply { add("providerCredentials", JsonObject().apply { addProperty("providerId", "provider-19") }) }
        val (activity, encounter) = startInVisit("555-555-0190", cough, credentials, joined)
        activity.await(R.id.chat_keyboard_text_input)
        providerCalls(encounter, "audio-3")
        // The call is left ringing, never accepted.
        activity.await(R.id.incoming_call_accept)

        providerDoes(encounter, "payloadStreamEnd", """{"session":"session-${encounter.id}"}""")
        // The provider's end removes the incoming-call screen.
        assertTrue(waitForMainThread { activity.shown(R.id.incoming_call_accept) == null })
        // An unanswered call ended by the provider gets a missed-call card with the end event's
        // time, plus a line naming the provider with their title.
        assertEquals(timeOf(encounter, "payloadStreamEnd"), activity.cardTime(R.string._986c_call_missed_audio_v2))
        activity.awaitText(activity.getString(R.string._986c_call_missed_provider_tried_template, "Dr. Dana Lee"))
    }

    /** Another device of the patient claims the visit (its capabilities), then the back end's poke. */
    private fun anotherDeviceClaims(encounter: ServiceState.Encounter) {
        // Settles the visit first, so the claim arrives after everything the app has already seen.
        settled(encounter)
        synchronized(ServiceState.of(StubServer.shared)) {
            // The claim comes from the patient's own id, with a different deviceId
            // ("other-phone"), as another device of the same patient would send.
            ServiceState.of(StubServer.shared).addEvent(encounter, encounter.patientId, JsonObject().apply {
                add("clientCapabilities", JsonParser.parseString("""{"capabilitiesMap":{"supportCamera":true,"supportMic":true},"detailsMap":{"deviceId":"other-phone","deviceType":"Android","appType":"Native"}}"""))
            })
        }
        poke(encounter)
    }

    @Test
    fun visitTakenOnAnotherDeviceIsTakenBackHereAndLeftWhileWithTheProvider() {
        val (activity, encounter) = startInVisit("555-555-0153", cough)
        activity.awaitText("Cough")
        anotherDeviceClaims(encounter)

        activity.await(R.id.claim_button).performClick()
        assertTrue(waitForMainThread { activity.shown(R.id.claim_button) == null })
        // Re-reads the clientCapabilities events on every call, so each poll sees claims posted
        // since the last one.
        val claims = { synchronized(ServiceState.of(StubServer.shared)) { encounter.events.mapNotNull { it.getAsJsonObject("clientCapabilities") } } }
        // Taking the visit back counts as done once the latest claim carries a deviceId other than
        // "other-phone", the app posting its own capabilities.
        assertTrue(waitForMainThread { claims().last().getAsJsonObject("detailsMap").get("deviceId").asString != "other-phone" })

        // with the provider, a visit taken on another device leaves the chat
        providerDoes(encounter, "providerInChat", """{"providerId":"provider-1"}""")
        activity.await(R.id.chat_keyboard_text_input)
        anotherDeviceClaims(encounter)
        // With the provider present, a claim from the other device removes the chat keyboard here
        // instead of offering to take the visit back.
        assertTrue(waitForMainThread { activity.shown(R.id.chat_keyboard_text_input) == null })
    }

    /** Leaving a visit the provider ended, after an earlier visit brought a care plan: the review prompt shows. */
    private fun reviewPromptAfterAVisit(phone: String): MainActivity {
        val (activity, encounter) = startInVisit(phone, cough, joined)
        val signIn = SignInState.of(StubServer.shared)
        // the open visit stays the latest: the earlier one comes after it
        HomeState.of(StubServer.shared).patientFor(signIn.userFor(signIn.signIn("+1" + phone.filter(Char::isDigit)).accessToken)!!).visitSummaries += JsonObject().apply {
            addProperty("encounterId", "earlier-visit")
            addProperty("description", "Rash")
            // The earlier visit ended 30 days ago with a care plan sent, which is what makes
            // leaving this visit show the review prompt.
            addProperty("visitEndDate", DateTime.now().minusDays(30).toString())
            addProperty("carePlanSent", true)
            addProperty("patientCanceled", false)
            addProperty("providerEndedVisit", true)
            addProperty("open", false)
            add("conditions", JsonArray())
        }
        providerDoes(encounter, "providerEndsVisit")
        activity.await(R.id.leave_button).performClick()
        assertTrue(waitForMainThread { ShadowDialog.getLatestDialog()?.isShowing == true })
        return activity
    }

    @Test
    fun afterAVisitTheReviewPromptOpensTheStore() {
        val activity = reviewPromptAfterAVisit("555-555-0154")

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmation_dialog_primary_button).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("market://details?id="))
        assertTrue(waitForMainThread { activity.shown(R.id.leave_button) == null })
    }

    @Test
    fun aDeclinedReviewPromptOpensNoStore() {
        val activity = reviewPromptAfterAVisit("555-555-0157")

        // The secondary button closes the visit screen without starting any activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmation_dialog_secondary_button).performClick()
        assertTrue(waitForMainThread { activity.shown(R.id.leave_button) == null })
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
