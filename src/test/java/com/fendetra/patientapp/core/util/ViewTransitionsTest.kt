/*
 * Under Robolectric, checks that a later setVisibilityWithFade call wins. A view faded toward GONE
 * and shown again straight away ends visible at full alpha, once the main looper has run past both
 * 200 ms fades.
 */
package com.fendetra.patientapp.core.util

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewTransitionsTest {

    // Shown again while it still fades out, the view stays shown.
    @Test
    fun showDuringFadeOutKeepsTheViewShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(100, 100)) })
        // Idles the looper once so activity setup and layout finish before the fades start.
        shadowOf(Looper.getMainLooper()).idle()

        view.setVisibilityWithFade(View.GONE, 200)
        view.setVisibilityWithFade(View.VISIBLE, 200)
        // 1000 ms of looper time is well past either 200 ms fade, so any pending end action has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.alpha)
    }
}
