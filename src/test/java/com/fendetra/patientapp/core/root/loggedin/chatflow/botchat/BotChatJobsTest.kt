/*
 * Exercises bot-driven screens of a visit through the full app: the medication, drug allergy and
 * past medical history builders, the waiting page's notifications prompt, and the clinician's
 * header and drawer. Each test seeds the visit's events with startInVisit, works the views through
 * awaitShown and tap, and checks the server's recorded events with added and posted. awaitShown
 * and tap poll until their view appears, so each step waits for the screen the previous one
 * brought up.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.root.loggedin.chatflow.awaitText
import com.fendetra.patientapp.core.root.loggedin.chatflow.botAsks
import com.fendetra.patientapp.core.root.loggedin.chatflow.poke
import com.fendetra.patientapp.core.root.loggedin.chatflow.question
import com.fendetra.patientapp.core.root.loggedin.chatflow.settled
import com.fendetra.patientapp.core.root.loggedin.chatflow.posted
import com.fendetra.patientapp.core.root.loggedin.chatflow.startInVisit
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.StubServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bot-side jobs from an active visit: the profile builders, notifications while waiting, the clinician. */
class BotChatJobsTest : FromAppStart() {

    /**
     * Parses inline JSON into an event object for startInVisit or botAsks.
     */
    private fun event(json: String) = JsonParser.parseString(json).asJsonObject

    /** The shown view with [id] (several screens here share ids such as send_button). */
    private fun MainActivity.awaitShown(id: Int): View {
        // Depth-first over the view tree: returns the first view that has the id and is shown, so
        // hidden screens that reuse the id are passed over.
        fun find(view: View): View? = when {
            view.id == id && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // Polls until a shown match exists, then searches once more to return it.
        assertTrue("view ${resources.getResourceEntryName(id)} shown", waitForMainThread { find(window.decorView) != null })
        return find(window.decorView)!!
    }

    /** Taps the row that shows [text] (its nearest clickable parent). */
    private fun MainActivity.tap(text: String) {
        // Walks up from the view showing the text through its parents and clicks the first that
        // has a click listener, so a label inside a row clicks the row.
        generateSequence(awaitText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /**
     * Each matching event's payload object, in event order, read under the server state's lock.
     */
    private fun added(encounter: ServiceState.Encounter, payload: String): List<JsonObject> =
        synchronized(ServiceState.of(StubServer.shared)) { encounter.events.filter { it.has(payload) }.map { it.getAsJsonObject(payload) } }

    @Test
    fun medicationsAreSearchedDosedTimedThenReviewed() {
        val (activity, encounter) = startInVisit("555-555-0140", event("""{"profileBotMedicationStart": {}}"""))

        (activity.awaitShown(R.id.search_box) as EditText).setText("ibu")
        activity.tap("Ibuprofen")
        // an empty dosage is not sent
        val dosage = activity.awaitShown(R.id.dosage_input) as EditText
        // Next stays disabled while the dosage is empty.
        assertFalse(activity.awaitShown(R.id.next_button).isEnabled)
        dosage.setText("200 mg")
        activity.awaitShown(R.id.next_button).performClick()
        (activity.awaitShown(R.id.frequency_input) as EditText).setText(" twice a day ")
        activity.awaitShown(R.id.send_button).performClick()
        assertTrue(waitForMainThread { added(encounter, "profileBotMedicationAdd").any { it.get("frequency").asString == "twice a day" } })

        // add another that the search does not know (the list's custom answer), with the frequency skipped
        activity.awaitShown(R.id.modal_prompt_add_button).performClick()
        (activity.awaitShown(R.id.search_box) as EditText).setText("Fish oil")
        // A name the search does not list is added through the row showing this custom-answer
        // string.
        activity.tap(activity.getString(R.string._986c_medication_search_add_custom))
        (activity.awaitShown(R.id.dosage_input) as EditText).setText("1 g")
        activity.awaitShown(R.id.next_button).performClick()
        // Skipping the frequency posts the add with no frequency key at all.
        activity.awaitShown(R.id.skip_button).performClick()
        assertTrue(waitForMainThread { added(encounter, "profileBotMedicationAdd").any { it.get("medicationName").asString == "Fish oil" && !it.has("frequency") } })

        // remove the first, then done
        activity.awaitText("Fish oil")
        activity.awaitShown(R.id.remove_button).performClick()
        activity.awaitShown(R.id.confirm_remove_button_in_review_list).performClick()
        assertTrue(waitForMainThread { added(encounter, "profileBotMedicationRemove").size == 1 })
        // Send on the review list finishes the builder with a done event.
        activity.awaitShown(R.id.send_button).performClick()
        assertTrue(waitForMainThread { posted(encounter, "profileBotMedicationDone") })
    }

    @Test
    fun drugAllergiesAreSearchedWithTheirReactionsThenReviewed() {
        val (activity, encounter) = startInVisit("555-555-0143", event("""{"profileBotAllergiesStart": {}}"""))

        activity.awaitShown(R.id.modal_prompt_add_button).performClick()
        (activity.awaitShown(R.id.search_box) as EditText).setText("amox")
        activity.tap("Amoxicillin")
        // Reactions are chosen after the allergy, and the add carries them as an array of names.
        activity.tap("Hives")
        activity.awaitShown(R.id.done_button).performClick()
        assertTrue(waitForMainThread { added(encounter, "profileBotAllergiesAdd").any { it.get("allergy").asString == "Amoxicillin" && it.get("reactions").toString() == "[\"Hives\"]" } })

        activity.awaitText("Amoxicillin")
        activity.awaitShown(R.id.send_button).performClick()
        assertTrue(waitForMainThread { posted(encounter, "profileBotAllergiesDone") })
    }

    @Test
    fun pastMedicalHistoryIsSearchedWithTheYearThenReviewed() {
        val (activity, encounter) = startInVisit("555-555-0144", event("""{"profileBotPMHxStart": {}}"""))
        val sinceChild = activity.getString(R.string._986c_year_diagnosed_since_kid)

        (activity.awaitShown(R.id.search_box) as EditText).setText("asth")
        activity.tap("Asthma")
        // The year choice is the row showing the since-childhood string, and the post's date field
        // carries that same string.
        activity.tap(sinceChild)
        activity.awaitShown(R.id.done_button).performClick()
        assertTrue(waitForMainThread { added(encounter, "profileBotPMHxAdd").any { it.get("condition").asString == "Asthma" && it.get("date").asString == sinceChild } })

        activity.awaitText("Asthma")
        activity.awaitShown(R.id.send_button).performClick()
        assertTrue(waitForMainThread { posted(encounter, "profileBotPMHxDone") })
    }

    @Test
    fun notificationsAreTurnedOnFromTheWaitingPage() {
        // Notifications are off before launch so the waiting page, brought up by
        // introScriptCompleted, shows its enable prompt.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        val (activity, _) = startInVisit("555-555-0141", event("""{"introScriptCompleted": {}}"""))

        activity.awaitShown(R.id.enable_notifications_button).performClick()
        // The button opens the system's app details settings for the user to switch notifications
        // on.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // back from the settings with notifications on: the prompt's button goes
        notifications.setNotificationsEnabled(true)
        // A pause then resume plays the return from settings, after which the prompt reads the
        // setting again.
        getInstrumentation().runOnMainSync { getInstrumentation().callActivityOnPause(activity); getInstrumentation().callActivityOnResume(activity) }
        assertTrue(waitForMainThread { activity.window.decorView.findViewById<View>(R.id.enable_notifications_button).visibility == View.GONE })
    }

    @Test
    fun theClinicianShowsInTheBioHeaderAndDrawer() {
        val services = ServiceState.of(StubServer.shared)
        synchronized(services) {
            // Seeds a v2 provider record with photo and extra data, under the id the
            // providerCredentials event names; the photo URI points at the attachment added next.
            services.providersV2["provider-14"] = event("""{"role": "physician", "payload": {"firstName": "Dana", "lastName": "Lee", "title": "Dr.",
                "credentials": "MD", "licensedStates": [], "specialties": ["Family Medicine"], "photoURI": "/attachments/photo-14",
                "additionalData": [{"title": "Languages", "values": ["English", "Spanish"]}]}}""")
            services.attachments["photo-14"] = "photo"
        }
        // Events in order: the clinician phase starts, the bot asks a question, its answer is
        // already in as sequence 2, and the credentials name provider-14.
        val (activity, encounter) = startInVisit("555-555-0142", event("""{"startPhase": {"phase": "CLINICIAN_INVOLVEMENT"}}"""),
            question("Dr. Lee will see you", """{"control":"ENUM","label":null,"values":["Sounds good"]}"""),
            event("""{"payloadAnswer": {"questionEventSequence": 2, "answer": [0]}}"""), event("""{"providerCredentials": {"providerId": "provider-14"}}"""))
        val drawer = activity.awaitShown(R.id.bot_chat_drawer_container) as DrawerLayout

        assertTrue(waitForMainThread { (activity.awaitShown(R.id.name_line) as TextView).text.contains("Dana Lee") })
        val photo = activity.awaitShown(R.id.clinician_photo) as SimpleDraweeView
        // The photo has no image controller while the clinician phase is still open.
        assertFalse(photo.hasController())
        // the header shows the clinician's photo once the bot has introduced them
        settled(encounter)
        // Ending the clinician phase is what brings the photo in; settled runs first so the fetch
        // that sees this event is not overtaken by an older one.
        botAsks(encounter, event("""{"endPhase": {"phase": "CLINICIAN_INVOLVEMENT"}}"""))
        poke(encounter)
        assertTrue(waitForMainThread { photo.hasController() })

        photo.performClick()
        // the drawer slides on draw passes, which a test has none of: scroll it as a draw would
        assertTrue(waitForMainThread { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.END) })
        // The drawer shows the same provider record's name.
        assertTrue(waitForMainThread { (activity.awaitShown(R.id.provider_drawer_name) as TextView).text.contains("Dana Lee") })
        // the clinician's details: a heading and one row a value
        activity.awaitText("Languages")
        activity.awaitText("Spanish")
    }
}
