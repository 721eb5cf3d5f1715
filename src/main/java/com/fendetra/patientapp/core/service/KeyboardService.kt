/*
 * Infers the soft keyboard's state from layout sizes: the gap between the root view and the
 * activity's content view, less the status and navigation bar heights, is taken as keyboard
 * height. Each observable method registers its own global layout listener, which recomputes that
 * gap on every layout pass and pushes it into a subject; the listener is removed once the stream
 * terminates or is disposed.
 */
package com.fendetra.patientapp.core.service

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.hideSoftKeyboard

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class KeyboardService(activity: Activity) {
    internal val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
    internal val minRecognizedKeyboardHeight = activity.resources.getDimensionPixelSize(
        R.dimen._986c_min_recognized_keyboard_height)

    /**
     * Both bar heights are looked up by name among the platform's own dimensions.
     */
    private val navigationBarHeight: Int = activity.resources.getDimensionPixelSize(
        activity.resources.getIdentifier("navigation_bar_height", "dimen", "android"))

    private val statusBarHeight: Int = activity.resources.getDimensionPixelSize(
        activity.resources.getIdentifier("status_bar_height", "dimen", "android"))

    // Height of the window not covered by the content view or the system bars
    internal val diff
        get() = contentView.rootView.height - contentView.height - navigationBarHeight - statusBarHeight

    fun getKeyboardHidden(): Observable<Boolean> {
        // Seeded with the current state so a subscriber gets a value before any layout pass.
        val keyboardHeightBehaviorSubject = BehaviorSubject.createDefault(diff <= 0)
        val keyboardHiddenListener = ViewTreeObserver.OnGlobalLayoutListener {
            val isKeyboardHidden = diff <= 0

            keyboardHeightBehaviorSubject.onNext(isKeyboardHidden)
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(keyboardHiddenListener)

        return keyboardHeightBehaviorSubject
            .hide()
            .distinctUntilChanged()
            .doFinally {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardHiddenListener)
            }
    }

    fun getKeyboardHeight(): Observable<Int> {
        val keyboardHeightBehaviorSubject = BehaviorSubject.create<Int>()
        val keyboardHeightListener = ViewTreeObserver.OnGlobalLayoutListener {
            val keyboardHeight = diff

            // Heights at or below the minimum are reported as zero, e.g. gap 740 and minimum 100
            // give 640, gap 80 gives 0.
            val newKeyboardHeight = keyboardHeight - minRecognizedKeyboardHeight
            if (newKeyboardHeight > 0) {
                keyboardHeightBehaviorSubject.onNext(newKeyboardHeight)
            } else {
                keyboardHeightBehaviorSubject.onNext(0)
            }
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(keyboardHeightListener)

        return keyboardHeightBehaviorSubject
            .hide()
            .distinctUntilChanged()
            .doFinally {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardHeightListener)
            }
    }

    /**
     * Any positive gap counts, e.g. root 2000, content 1100, bars 100 and 60 leave 740, so
     * visible.
     */
    fun isKeyboardVisible(): Boolean = diff > 0

    fun hideSoftKeyboard() {
        contentView.hideSoftKeyboard()
    }
}
