/*
 * Launches `MainActivity` and reads `FLAG_SECURE` on its window at several points: on the tour,
 * after an existing patient logs in, and, for a patient whose profile says Beta, after the profile
 * tab loads. Each account is set up on the stub server before `logIn`, so the sign-in finds it.
 */
package com.fendetra.patientapp.core.components.appthumbnailprotector

import android.view.WindowManager
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.components.existingPatient
import com.fendetra.patientapp.core.components.logIn
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.waitForMainThread
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The recent-apps thumbnail: Root's protector keeps the window secure, from the app's start. */
class AppThumbnailProtectorInteractorTest : FromAppStart() {

    @Test
    fun theContentIsHiddenFromTheStartAndWhileSignedIn() {
        val activity = launchMainActivity().get()
        activity.await(R.id.tour_pager)
        assertTrue(activity.isSecure())

        existingPatient("5555550901")
        activity.logIn("5555550901")

        activity.await(R.id.request_care_request_button)
        assertTrue(activity.isSecure())
    }

    @Test
    fun aSignedInBetaTesterSeesTheContentInRecents() {
        // The Beta patient type sits in the profile's `patientPersonalInformation` and is set
        // before launch, so it is there when the profile is fetched.
        existingPatient("5555550902").profile.add("patientPersonalInformation", JsonParser.parseString("""{"patientType": "Beta"}"""))
        val activity = launchMainActivity().get()

        activity.logIn("5555550902")
        // The window is still secure right after login, because the patient type is not known
        // until the profile is fetched.
        assertTrue(activity.isSecure())
        // The profile tab fetches the profile, and with it the patient type.
        activity.await(R.id.bottom_nav_profile).performClick()

        assertTrue(waitForMainThread { !activity.isSecure() })
    }

    /**
     * A bitwise AND with the window flags; any nonzero result means `FLAG_SECURE` is set.
     */
    private fun MainActivity.isSecure() = window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
}
