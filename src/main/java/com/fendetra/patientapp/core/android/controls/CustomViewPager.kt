/*
 * Both touch hooks short-circuit on touchesEnabled. While it is false, the pager neither
 * intercepts nor handles touches, so it never pages by swipe. executeKeyEvent always returns
 * false, so the pager never pages from key input.
 */
package com.fendetra.patientapp.core.android.controls

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

// A ViewPager whose touch paging can be switched off and which ignores key events.
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Can be toggled at any time and takes effect with the next touch event.
     */
    var touchesEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return touchesEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return touchesEnabled && super.onTouchEvent(ev)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return false
    }
}
