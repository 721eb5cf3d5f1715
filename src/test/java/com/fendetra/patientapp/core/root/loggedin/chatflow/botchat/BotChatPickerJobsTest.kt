package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.components.shownText
import com.fendetra.patientapp.core.root.loggedin.chatflow.answered
import com.fendetra.patientapp.core.root.loggedin.chatflow.answers
import com.fendetra.patientapp.core.root.loggedin.chatflow.awaitText
import com.fendetra.patientapp.core.root.loggedin.chatflow.nextQuestionShows
import com.fendetra.patientapp.core.root.loggedin.chatflow.question
import com.fendetra.patientapp.core.root.loggedin.chatflow.startInVisit
import com.fendetra.patientapp.core.shown
import com.fendetra.patientapp.core.waitForMainThread
import com.google.gson.JsonParser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The bot's questions answered in a picker: a date, a state. */
class BotChatPickerJobsTest : FromAppStart() {

    /** The bot's state question: an enum under the address link the app shows as a state list. */
    private val stateQuestion = question("Which state are you in?", """{"control":"ENUM","label":null,"values":["Oregon","Washington"]}""")
        .apply { getAsJsonObject("payloadQuestion").addProperty("link", "/question/00000000-0000-0000-0000-000000000005") }

    /** Taps the row that shows [text] (its nearest clickable parent). */
    private fun MainActivity.tap(text: String) =
        generateSequence(awaitText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /**
     * Waits for [text], running the main looper one task at a time: the error banner goes as soon as any answer
     * of the app's pollers comes back, and that answer's task may follow the banner's at once.
     */
    private fun MainActivity.catchText(text: String) {
        val end = System.currentTimeMillis() + 30_000
        val looper = shadowOf(Looper.getMainLooper())
        while (shownText(text) == null) {
            assertTrue("\"$text\" shown", System.currentTimeMillis() < end)
            if (!looper.isIdle) {
                looper.runOneTask()
            } else {
                // nothing due yet: the clock moves on with real time, as in waitForMainThread
                ShadowSystemClock.advanceBy(Duration.ofMillis(1))
                Thread.sleep(1)
            }
        }
        looper.idle()
    }

    @Test
    fun aDateChosenInThePickerIsPostedAndTheNextQuestionShows() {
        val (activity, encounter) = startInVisit("555-555-0160", question("When were you born?", """{"control":"DATE","label":null}"""))

        activity.awaitText(activity.getString(R.string._986c_dob_modal_prompt_default)).performClick()
        (activity.await(R.id.date_picker) as DatePicker).updateDate(1990, 1, 7)
        activity.await(R.id.done_button).performClick()
        activity.awaitText("February 7, 1990")
        activity.await(R.id.picker_send_button).performClick()

        answered(encounter, """["1990-02-07"]""")
        nextQuestionShows(activity, encounter)
    }

    @Test
    fun aStateChosenFromTheListIsPostedAndTheNextQuestionShows() {
        val (activity, encounter) = startInVisit("555-555-0161", stateQuestion)

        activity.awaitText(activity.getString(R.string._986c_location_modal_prompt_default)).performClick()
        assertFalse("send waits for a state", activity.await(R.id.picker_send_button).isEnabled)
        activity.tap("Washington")
        assertTrue(waitForMainThread { activity.shown(R.id.done_button)?.isEnabled == true })
        activity.await(R.id.done_button).performClick()
        assertTrue(waitForMainThread { activity.shown(R.id.picker_list_items) == null && activity.shown(R.id.picker_send_button)?.isEnabled == true })
        activity.awaitText("Washington")
        activity.await(R.id.picker_send_button).performClick()

        answered(encounter, "[1]")
        nextQuestionShows(activity, encounter)
    }

    @Test
    fun currentLocationWithNoFixLeavesTheStateUnchosen() {
        val (activity, encounter) = startInVisit("555-555-0162", stateQuestion)
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        activity.awaitText(activity.getString(R.string._986c_location_modal_prompt_default)).performClick()
        activity.tap(activity.getString(R.string._986c_current_location))

        // no last known fix here (no location provider): the error banner, the row let go, nothing chosen or posted
        activity.catchText(activity.getString(R.string._986c_bad_network_title))
        assertTrue(activity.shown(R.id.loading_icon) == null && !activity.shown(R.id.done_button)!!.isEnabled)
        activity.await(R.id.cancel_button).performClick()
        activity.awaitText(activity.getString(R.string._986c_location_modal_prompt_default))
        assertFalse(activity.await(R.id.picker_send_button).isEnabled)
        assertTrue(answers(encounter).isEmpty())
    }

    @Test
    fun everyReactionOfAnAllergyShowsInItsListWithoutScrolling() {
        val (activity, _) = startInVisit("555-555-0163", JsonParser.parseString("""{"profileBotAllergiesStart": {}}""").asJsonObject)

        activity.await(R.id.modal_prompt_add_button).performClick()
        (activity.await(R.id.search_box) as EditText).setText("ibu")
        activity.tap("Ibuprofen")
        listOf("Hives", "Rash", "Swelling", "Trouble breathing").forEach { assertTrue(it, activity.awaitText(it).height > 0) }
    }
}
