/*
 * Turns fling gestures on a view into left and right swipe callbacks for subclasses to override.
 * Each touch event goes through a GestureDetector whose inner listener sorts a fling by its
 * dominant axis, its distance and its speed. Horizontal swipes return the callback's result as
 * whether the event was consumed. Vertical swipes call fixed top and bottom methods and return
 * false.
 */
package com.fendetra.patientapp.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import kotlin.math.abs

/**
 * Listens for left and right swipes on a view.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent) = gestureDetector.onTouchEvent(event)

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event makes onTouch return true, so the view keeps sending this
        // gesture's later events.
        override fun onDown(e: MotionEvent) = true

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            var result = false
            val diffY = e2.y - e1.y
            val diffX = e2.x - e1.x
            if (abs(diffX) > abs(diffY)) {
                // Example: a 150 px rightward fling at 300 px/s beats both limits of 100 and calls
                // onSwipeRight, while an 80 px fling is ignored.
                if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        result = onSwipeRight()
                    } else {
                        result = onSwipeLeft()
                    }
                }
            } else {
                if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                }
            }
            return result
        }
    }

    open fun onSwipeRight() = false

    open fun onSwipeLeft() = false

    // Vertical swipes are not handled
    fun onSwipeBottom() = false

    fun onSwipeTop() = false

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

}
