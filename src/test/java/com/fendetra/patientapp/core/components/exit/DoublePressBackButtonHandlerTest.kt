/*
 * Tests leaving the app with the back button. The first test uses `MainActivity`'s own handling:
 * one press shows a toast, and a second moves the task to the background without finishing the
 * activity. The second test builds `DoublePressBackButtonHandler` directly, with a clock it
 * controls and counters for exits and toasts, to probe the time window. The third starts the SDK
 * with a feature flag and checks that the exit overlay's close button asks for confirmation and
 * that choosing leave finishes the activity.
 */
package com.fendetra.patientapp.core.components.exit

import android.view.View
import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.android.EmptyLogCatLogger
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.sdk.ClientListenerInternal
import com.fendetra.patientapp.core.sdk.ServiceAvailabilityInternal
import com.fendetra.patientapp.core.sdk.SdkStartExample
import com.fendetra.patientapp.core.sdk.patientidentifier.StandaloneAppPatientIdentifierListener
import com.fendetra.patientapp.core.skipTour
import com.fendetra.patientapp.core.waitForMainThread
import com.google.gson.JsonObject
import com.launchdarkly.android.LDClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Leaving the app: back twice from MainActivity, and the exit overlay of SDK use. */
class DoublePressBackButtonHandlerTest : FromAppStart() {

    @Test
    fun backTwiceOnTheFirstScreenSendsTheAppToTheBackground() {
        val activity = launchMainActivity().get()
        activity.await(R.id.tour_pager)
        // Outside SDK use, the exit overlay stays `GONE`.
        assertEquals(View.GONE, activity.rootRouter!!.exitOverlayRouter!!.view.visibility)

        activity.onBackPressed()
        assertEquals(activity.getString(R.string._986c_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(activity).isTaskMovedToBack)
        activity.onBackPressed()

        assertTrue(shadowOf(activity).isTaskMovedToBack)
        // Moving the task to the back keeps the activity alive.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aSecondPressTwoSecondsLaterWarnsAgainAndEveryPressRestartsTheWindow() {
        val activity = launchMainActivity().get()
        // The handler reads `now` through the clock lambda on each press, so changing `now` moves
        // time for the handler.
        var now = 0L
        var exits = 0
        var toasts = 0
        val handler = DoublePressBackButtonHandler(activity, activity.clientLogService, object : ExitAction {
            override fun exit() { exits++ }
        }, EmptyLogCatLogger(), { now }, { _, _, _ -> toasts++ })

        handler.processUnhandledBackPress()
        now = 2_000
        // A press 2000 ms after the first is outside the window: no exit, a second toast, and the
        // window restarts from 2000.
        handler.processUnhandledBackPress()
        assertEquals(0 to 2, exits to toasts)
        now = 3_999
        // 3999 is 1999 ms after the restart, so this press falls inside the window and exits
        // without a toast.
        handler.processUnhandledBackPress()
        assertEquals(1 to 2, exits to toasts)
    }

    // In SDK use the overlay's close button shows on the phone step; leaving after the question finishes the host's activity.
    @Test
    fun sdkOverlayCloseAsksAndLeavingFinishesTheActivity() {
        // The partner-keys flag is turned on before the SDK starts with "partner-1".
        LDClient.setFlag("patient-client-sdk-partner-keys", JsonObject().apply { addProperty("isActive", true) })
        SdkStartExample.start(RuntimeEnvironment.getApplication(), "partner-1", StandaloneAppPatientIdentifierListener(),
            object : ClientListenerInternal {
                override fun sdkStateDidChange(state: ServiceAvailabilityInternal) {}
            })
        val activity = launchMainActivity().get()
        activity.skipTour()

        activity.await(R.id.close_button).performClick()
        // The dialog appears asynchronously, so the test waits on the main thread until it shows.
        assertTrue(waitForMainThread { ShadowDialog.getLatestDialog()?.isShowing == true })
        val leave = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirmation_dialog_primary_button)
        assertEquals(activity.getString(R.string._986c_leave), leave.text.toString())
        leave.performClick()

        // Choosing leave finishes the activity rather than moving the task to the back.
        assertTrue(waitForMainThread { activity.isFinishing })
    }
}
