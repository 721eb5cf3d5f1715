/*
 * Checks that a `SpinnerButton` with two items opens its popup list on a tap. The button is laid
 * out at 300 by 100 in an activity, a down event and an up event at the same point are dispatched
 * 50 ms apart, and `popupWindow` must then be showing.
 */
package com.fendetra.patientapp.core.android.controls

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpinnerButtonTest {

    // A finger's tap on the picker (down, then up) opens its list.
    @Test
    fun tapOpensTheList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = SpinnerButton(activity, null).apply { items = listOf("Female", "Male") }
        activity.setContentView(FrameLayout(activity).apply { addView(button, FrameLayout.LayoutParams(300, 100)) })
        // Idling lets layout finish, so the touch at 10,10 lands inside a measured view.
        shadowOf(Looper.getMainLooper()).idle()

        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Idling again runs any click handling posted to the main looper before the popup is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(button.popupWindow.isShowing)
    }
}
