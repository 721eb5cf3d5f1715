/*
 * Builds two AdvancingEditInput fields in code with autoSelectsNext on and maxCharCount 2. It then
 * checks that typing three characters into the first keeps two of them and passes focus to the
 * second.
 */
package com.fendetra.patientapp.core.android.controls

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.fendetra.patientapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdvancingEditInputTest {

    // The XML attributes arrive under aapt's ids and are read through the hand-written core R.styleable.
    @Test
    fun fullFieldMovesFocusToTheNextOne() {
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr._986c_autoSelectsNext, "true")
            .addAttribute(R.attr._986c_maxCharCount, "2")
            .build()
        val month = AdvancingEditInput(activity, attrs)
        val day = AdvancingEditInput(activity, attrs)
        activity.setContentView(LinearLayout(activity).apply {
            addView(month, LinearLayout.LayoutParams(200, 100))
            addView(day, LinearLayout.LayoutParams(200, 100))
        })
        // Views built in code are never inflated, so onFinishInflate is called on the tested field
        // by reflection, as inflation would do.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(month)
        controller.start().resume().visible()
        // Runs the layout and focus work posted by start, resume and visible before typing.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, month.maxCharCount)
        month.requestFocus()
        month.setText("123")

        // "123" is cut to the two-character limit.
        assertEquals("12", month.text.toString())
        // The field is full, so focus moves on to the next view, day.
        assertTrue(day.hasFocus())
    }
}
