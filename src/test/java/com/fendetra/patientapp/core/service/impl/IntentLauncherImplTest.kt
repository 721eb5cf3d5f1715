/*
 * Checks three intents that IntentLauncherImpl starts from a Robolectric activity: the store page
 * for the given package id, the support url from resources, and the app details settings screen.
 * Each intent is read back with nextStartedActivity in the order it was started.
 */
package com.fendetra.patientapp.core.service.impl

import android.app.Activity
import android.app.Application
import android.provider.Settings
import com.fendetra.patientapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentLauncherImplTest {

    @Test
    fun launcherStartsTheStoreSupportPageAndSettings() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val launcher = IntentLauncherImpl(activity, "com.example.patient")

        val started = shadowOf(activity)
        launcher.startPlayStoreIntent()
        // The store uri uses the package id passed to the constructor. The settings intent below
        // uses the activity's own packageName instead.
        assertEquals("market://details?id=com.example.patient", started.nextStartedActivity.dataString)
        launcher.openSupportLink()
        assertEquals(activity.getString(R.string.supportUrl), started.nextStartedActivity.dataString)
        launcher.startApplicationSettingsIntent()
        val settings = started.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
    }
}
