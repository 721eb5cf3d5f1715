/*
 * Answers a PICTURE question through the full app. answerChooser grants the camera permission,
 * taps the camera button, optionally writes the file the image service is waiting on, then returns
 * the chooser's result to the activity. The tests check the preview and the send button's state,
 * then either that the server receives the photo as a JPEG data URI, or that an unreadable file
 * shows an error, posts no answer and is logged without the patient's text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.root.loggedin.chatflow.answers
import com.fendetra.patientapp.core.root.loggedin.chatflow.awaitText
import com.fendetra.patientapp.core.root.loggedin.chatflow.nextQuestionShows
import com.fendetra.patientapp.core.root.loggedin.chatflow.question
import com.fendetra.patientapp.core.root.loggedin.chatflow.startInVisit
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.shown
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.LogState
import com.fendetra.stubserver.StubServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A bot question that asks for a photo, answered with one taken with the camera or picked from the gallery. */
class BotChatPhotoJobsTest : FromAppStart() {

    /**
     * A single PICTURE control, so the answer array's first entry is the photo.
     */
    private val rash = question("Show us the rash", """{"control":"PICTURE"}""")

    /** The camera button, then the chooser's answer: [data] (a gallery pick), or none after [camera] wrote the offered file. */
    private fun MainActivity.answerChooser(resultCode: Int, data: Intent? = null, camera: (File) -> Unit = {}) {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        // The camera button takes a new tap only once its click throttle's window has passed, as a user's would.
        waitForMainThread(400) { false }
        await(R.id.camera_button).performClick()
        // The chooser must have been started for a result before it can be answered.
        assertTrue(waitForMainThread { shadowOf(this).peekNextStartedActivityForResult() != null })
        // The file handed to camera is in the app cache under the last path segment of the image
        // service's pending URI, the file the app reads when no data comes back.
        camera(File(cacheDir, SDK98point6Internal.component.imageIntentService().pendingImageUri.lastPathSegment!!))
        // Replies to the started intent with the given code and data; the first test shows that
        // with no data the app reads the pending file.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, resultCode, data)
    }

    @Test
    fun aPhotoFromTheCameraIsPostedAndTheNextQuestionShows() {
        val (activity, encounter) = startInVisit("555-555-0180", rash)
        activity.awaitText("Show us the rash")
        activity.answerChooser(Activity.RESULT_OK) { offered ->
            offered.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        activity.await(R.id.photo_preview_image)

        activity.await(R.id.send_button).performClick()
        assertTrue(waitForMainThread { answers(encounter).any {
            // The photo is posted inline as a base64 JPEG data URI under the question's sequence.
            it.get("questionEventSequence").asInt == 1 && it.getAsJsonArray("answer")[0].asString.startsWith("data:image/jpeg;base64,") } })
        nextQuestionShows(activity, encounter)
    }

    @Test
    fun aCancelledPickSelectsNothingAnUnreadablePhotoIsRefusedAndRemovedThenAnotherIsPosted() {
        val (activity, encounter) = startInVisit("555-555-0181", rash)
        activity.awaitText("Show us the rash")
        val send = activity.await(R.id.send_button)

        activity.answerChooser(Activity.RESULT_CANCELED)
        // A cancelled chooser leaves no photo, so send is disabled and no preview shows.
        assertTrue("send disabled while no photo is chosen", waitForMainThread { !send.isEnabled })
        assertNull(activity.shown(R.id.photo_preview_image))

        // gone.jpg is never written, so the pick is accepted and previewed but cannot be read when
        // it is sent.
        activity.answerChooser(Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(activity.cacheDir, "gone.jpg"))))
        activity.await(R.id.photo_preview_image)
        assertTrue(waitForMainThread { send.isEnabled })
        send.performClick()
        // Reading fails at send: the error text shows and nothing reaches the server.
        activity.awaitText(activity.getString(R.string._986c_chat_reading_photo_error))
        assertTrue(answers(encounter).isEmpty())

        // the patient removes it and picks a readable one from the gallery
        activity.await(R.id.photo_preview_remove).performClick()
        assertTrue(waitForMainThread { activity.shown(R.id.photo_preview_image) == null && !send.isEnabled })
        val picked = File(activity.cacheDir, "picked.png")
        // A PNG is picked, yet the check below expects a JPEG data URI, so the app sends it as
        // JPEG whatever format was picked.
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.answerChooser(Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(waitForMainThread { send.isEnabled })
        send.performClick()
        assertTrue(waitForMainThread { answers(encounter).any { it.getAsJsonArray("answer")[0].asString.startsWith("data:image/jpeg;base64,") } })
    }

    @Test
    fun aRefusedAnswerIsLoggedWithoutThePatientsText() {
        // A text control and a picture control; the typed text must stay out of the logs when the
        // photo cannot be read.
        val (activity, _) = startInVisit("555-555-0182", question("Tell us about the rash", """{"control":"STRING"}""", """{"control":"PICTURE"}"""))
        (activity.await(R.id.edit_text_response) as EditText).setText("It itches at night")
        activity.answerChooser(Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(activity.cacheDir, "gone.jpg"))))
        activity.await(R.id.photo_preview_image)
        activity.await(R.id.send_button).performClick()
        activity.awaitText(activity.getString(R.string._986c_chat_reading_photo_error))

        val logs = LogState.of(StubServer.shared).logs
        // The failure reaches the server's log store; no log line may contain the patient's words.
        assertTrue(waitForMainThread { synchronized(logs) { logs.any { "Failed to submit answer" in it } } })
        assertFalse(synchronized(logs) { logs.any { "It itches" in it } })
    }
}
