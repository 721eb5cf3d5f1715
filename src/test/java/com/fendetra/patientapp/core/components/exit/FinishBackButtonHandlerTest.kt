package com.fendetra.patientapp.core.components.exit

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FinishBackButtonHandlerTest {

    // In SDK use an unhandled back press finishes the host's activity instead of leaving the app.
    @Test
    fun unhandledBackPressFinishesTheSdkActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        FinishBackButtonHandler(SdkExitAction(activity)).processUnhandledBackPress()

        assertTrue(activity.isFinishing)
    }
}
