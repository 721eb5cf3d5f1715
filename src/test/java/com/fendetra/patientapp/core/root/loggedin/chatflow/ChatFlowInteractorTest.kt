/*
 * Runs the chat flow end to end against the shared stub server. Each test opens a visit for its
 * own phone number with startInVisit, acts through the activity's views, then polls the server's
 * recorded events for what the app posted. Reads of server state hold the ServiceState lock, as
 * the helpers answers and posted do. Absence checks first wait on a condition that never holds, so
 * a wrong post has had time to arrive before the check.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import android.Manifest
import android.widget.EditText
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.StubServer
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat flow's jobs from an active visit: the app starts, logs in and home attaches the chat flow. */
class ChatFlowInteractorTest : FromAppStart() {

    @Test
    fun introBotChoiceIsPostedAndTheNextQuestionShows() {
        // The answer names the question by questionEventSequence 1 and the choice by its index, so
        // tapping Fever must post 1.
        val (activity, encounter) = startInVisit("555-555-0121", question("What brings you in?", """{"control":"ENUM","label":null,"values":["Cough","Fever"]}"""))

        activity.awaitText("Fever").performClick()

        assertTrue(waitForMainThread { answers(encounter).any { it.get("questionEventSequence").asInt == 1 && it.getAsJsonArray("answer")[0].asInt == 1 } })
        nextQuestionShows(activity, encounter)
    }

    @Test
    fun freeTextAnswerIsRefusedWhileEmptyThenPosted() {
        val (activity, encounter) = startInVisit("555-555-0122", question("Describe it", """{"control":"STRING"}"""))
        val input = activity.await(R.id.edit_text_response) as EditText

        // Send with the field empty must post nothing; the 500 ms wait gives any post time to show
        // before the check.
        activity.await(R.id.send_button).performClick()
        waitForMainThread(500) { false }
        assertTrue(answers(encounter).isEmpty())

        // Once text is entered, the same send posts an answer whose array carries the typed text.
        input.setText("Dry cough")
        activity.await(R.id.send_button).performClick()
        assertTrue(waitForMainThread { answers(encounter).any { it.getAsJsonArray("answer").toString().contains("Dry cough") } })
    }

    @Test
    fun endVisitAsksFirstThenLeaveCancelsTheVisit() {
        val (activity, encounter) = startInVisit("555-555-0123", question("What brings you in?", """{"control":"ENUM","label":null,"values":["Cough"]}"""))

        // End first shows the no-copay confirmation; Stay keeps the visit open, and only a second
        // End followed by Leave closes it on the server.
        activity.await(R.id.end_button).performClick()
        activity.awaitText(activity.getString(R.string._986c_end_visit_pre_claim_no_copay))
        activity.await(R.id.stay_button).performClick()
        waitForMainThread(500) { false }
        assertTrue(encounter.open)

        activity.await(R.id.end_button).performClick()
        activity.await(R.id.leave_button).performClick()
        assertTrue(waitForMainThread { !encounter.open })
    }

    @Test
    fun providerChatSendsTheTypedMessage() {
        // A providerInChat event moves the visit to the provider chat, whose keyboard has its own
        // input and send ids.
        val joined = JsonObject().apply { add("providerInChat", JsonObject().apply { addProperty("providerId", "provider-1") }) }
        val (activity, encounter) = startInVisit("555-555-0124", question("What brings you in?", """{"control":"ENUM","label":null,"values":["Cough"]}"""), joined)

        (activity.await(R.id.chat_keyboard_text_input) as EditText).setText("It got worse")
        activity.await(R.id.chat_keyboard_text_send).performClick()

        assertTrue(waitForMainThread {
            // The event list is read under the server state's lock, as the helpers in this package
            // do.
            synchronized(ServiceState.of(StubServer.shared)) {
                encounter.events.any { it.getAsJsonObject("payloadChatMessage")?.getAsJsonObject("chatMessage")?.get("text")?.asString == "It got worse" }
            }
        })
    }

    @Test
    fun incomingCallDeclinedEndsItAndAnsweredIsTakenUp() {
        val joined = JsonObject().apply { add("providerInChat", JsonObject().apply { addProperty("providerId", "provider-1") }) }
        val (activity, encounter) = startInVisit("555-555-0125", question("What brings you in?", """{"control":"ENUM","label":null,"values":["Cough"]}"""), joined)
        activity.await(R.id.chat_keyboard_text_input)

        // providerCalls waits for the app to settle, adds a provider audio stream start with this
        // token, then pokes the signal session so the app fetches it.
        providerCalls(encounter, "call-1")
        activity.await(R.id.incoming_call_reject).performClick()
        assertTrue(waitForMainThread { posted(encounter, "payloadStreamEnd") })

        // Record-audio permission is granted before the second call, which is answered rather than
        // declined.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        providerCalls(encounter, "call-2")
        activity.await(R.id.incoming_call_accept).performClick()
        // the answer follows the decline's post, which may be retried after a conflict (10 s a try)
        assertTrue(waitForMainThread(60_000) { posted(encounter, "payloadStreamAnswer") })
    }
}
