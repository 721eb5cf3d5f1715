/*
 * Checks the bot's structured answer controls through the full app: an ENUM_STRING question whose
 * options may carry a clarifier, and a question the patient can skip with a reason. Each test
 * opens a visit with startInVisit, answers through the views, and reads the posted answer from the
 * server. answered waits until some posted answer array matches the given JSON text exactly.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import android.widget.EditText
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.components.shownText
import com.fendetra.patientapp.core.root.loggedin.chatflow.answered
import com.fendetra.patientapp.core.root.loggedin.chatflow.answers
import com.fendetra.patientapp.core.root.loggedin.chatflow.awaitText
import com.fendetra.patientapp.core.root.loggedin.chatflow.nextQuestionShows
import com.fendetra.patientapp.core.root.loggedin.chatflow.question
import com.fendetra.patientapp.core.root.loggedin.chatflow.startInVisit
import com.fendetra.patientapp.core.waitForMainThread
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bot's structured questions (options with clarifiers) and skipping a question with a reason. */
class BotChatAnswerJobsTest : FromAppStart() {

    /**
     * Two options: the first has no clarifier; the second, Other, asks for text and gives the hint
     * Tell us when.
     */
    private val worst = """{"control":"ENUM_STRING","values":[{"value":"At night","followUpType":"QUESTIONS"},{"value":"Other","followUpType":"CLARIFIER","text":"Tell us when"}]}"""

    @Test
    fun structuredOptionIsPostedWithItsClarifierAndTheNextQuestionShows() {
        val (activity, encounter) = startInVisit("555-555-0170", question("When is it worst?", worst))

        activity.awaitText("Other").performClick()
        val clarifier = activity.await(R.id.clarifier_edit) as EditText
        assertTrue(clarifier.hint == "Tell us when")
        clarifier.setText("After meals")
        activity.await(R.id.send_button).performClick()

        // The answer array holds one entry per answer control, and this entry is [option index,
        // clarifier text], so Other with its text is [[1,"After meals"]].
        answered(encounter, """[[1,"After meals"]]""")
        nextQuestionShows(activity, encounter)
    }

    @Test
    fun sendIsRefusedWithNothingChosenAndAPlainOptionPostsOnlyItsIndex() {
        val (activity, encounter) = startInVisit("555-555-0171", question("When is it worst?", worst))
        // Each tap toggles the option, then waits half a second so the next step sees the change.
        fun choose() { activity.awaitText("At night").performClick(); waitForMainThread(500) { false } }

        activity.await(R.id.send_button).performClick()
        choose()
        choose() // chosen again: unchosen
        activity.await(R.id.send_button).performClick()
        waitForMainThread(500) { false }
        assertTrue(answers(encounter).isEmpty())

        choose()
        activity.await(R.id.send_button).performClick()
        // A plain option posts only its index, so At night gives [[0]] with no text.
        answered(encounter, "[[0]]")
    }

    @Test
    fun skipWithAReasonIsPostedAndTheNextQuestionShows() {
        val (activity, encounter) = startInVisit(
            "555-555-0172",
            question("Describe the rash", """{"control":"STRING"}""", """{"control":"SKIP","values":["No rash","Rather not say"]}""")
        )

        activity.await(R.id.skip_button).performClick()
        activity.awaitText("Rather not say")
        activity.await(R.id.skip_back_button).performClick()
        assertTrue("back closes the reasons", waitForMainThread { activity.shownText("Rather not say") == null })
        // Skip takes a new tap only once its click throttle's window has passed, as a user's would.
        waitForMainThread(400) { false }

        activity.await(R.id.skip_button).performClick()
        activity.awaitText("Rather not say").performClick()

        // The question's two controls give two slots: the text control's is null and the skip slot
        // holds reason index 1, Rather not say.
        answered(encounter, "[null,1]")
        // Exactly one answer is posted over the whole test, so the first skip and back posted
        // nothing.
        assertTrue(answers(encounter).size == 1)
        assertTrue("the reasons close", waitForMainThread { activity.shownText("Rather not say") == null })
        nextQuestionShows(activity, encounter)
    }
}
