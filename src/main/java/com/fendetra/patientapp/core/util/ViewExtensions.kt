/*
 * Extension helpers that turn view state into RxJava streams, style or inject clickable link
 * spans, and set visibility, keyboard, typeface and accessibility state. The two stream helpers
 * either replay the current value or emit only later changes. isVisible writes through setVisible,
 * and requestFocusAndShowSoftKeyboard ends by calling sendAccessibilityFocusedEvent.
 */
package com.fendetra.patientapp.core.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.FontSpan
import com.fendetra.patientapp.core.android.controls.StylizedLink
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast

import io.reactivex.Observable

/**
 * With shouldReplay, the current state that checkedChanges emits on subscribe is kept. Otherwise
 * that value is skipped and one upstream listener is shared, so only later changes arrive.
 */
fun CompoundButton.checkedValue(shouldReplay: Boolean = true): Observable<Boolean> = when {
    shouldReplay -> checkedChanges().shareAndRepeatLast()
    else -> checkedChanges().skipInitialValue().share()
}

fun TextView.enableLinks(disableCustomStyling: Boolean = false) {
    movementMethod = LinkMovementMethod.getInstance()

    // Each ClickableSpan range also gets a StylizedLink and a bold FontSpan with the same bounds.
    // The styled copy replaces the text only when styling is enabled, but the movement method is
    // set either way so links respond to taps.
    if (!disableCustomStyling) {
        val spannableString = SpannableString(text)
        val links: Array<ClickableSpan> = spannableString.getSpans(0, spannableString.length, ClickableSpan::class.java)

        links.forEach {
            val start = spannableString.getSpanStart(it)
            val end = spannableString.getSpanEnd(it)

            spannableString.setSpan(
                    StylizedLink(),
                    start,
                    end,
                    0
            )

            spannableString.setSpan(
                    FontSpan(fontRes(R.font._986c_robotobold)),
                    start,
                    end,
                    0
            )
        }

        text = spannableString
    }
}

/**
 * Both markers are "{index}", so the end is the next occurrence after the start. Example: "a
 * {0}link{0}" gives startIndex 2, endIndex 8 and offset 3; the span covers 2..8, and removing both
 * tags leaves it over "link". Returns false with no change if either marker is missing.
 */
fun SpannableStringBuilder.enableProgrammaticLink(index: Int, onClick: () -> Unit): Boolean {
    val startTag = "{$index}"
    val endTag = "{$index}"
    val startIndex = indexOf(startTag)
    val endIndex = indexOf(endTag, startIndex + 1)
    val offset = startTag.length

    return if (startIndex >= 0 && endIndex >= 0) {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }
        }, startIndex, endIndex, 0)

        // Removing the opening tag shifts the closing tag left by offset, so the second delete
        // subtracts offset from endIndex.
        delete(startIndex, startIndex + offset)
        delete(endIndex - offset, endIndex)

        true
    } else {
        false
    }
}

fun ViewGroup.getChildren(): List<View> = (0 until childCount).map(::getChildAt)

fun View.hideSoftKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/**
 * INVISIBLE and GONE both read as false, and writing false always gives GONE.
 */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    @JvmName("setIsVisible")
    set(value) = setVisible(value)

/**
 * The keyboard request runs 100 ms after focus and the accessibility event 1000 ms after it; both
 * are posted on this view.
 */
fun EditText.requestFocusAndShowSoftKeyboard() {
    requestFocus()

    // Show the keyboard after a short delay
    postDelayed({
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }, 100)

    sendAccessibilityFocusedEvent()
}

fun View.sendAccessibilityFocusedEvent() {
    postDelayed({ sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, 1000)
}

fun TextView.setBold(bold: Boolean) {
    // Layout previews use the built-in bold style, while at runtime the bundled font resources are
    // loaded.
    if (isInEditMode) {
        this.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    } else {
        this.typeface = if (bold) {
            ResourcesCompat.getFont(this.context, R.font._986c_robotobold)
        } else {
            ResourcesCompat.getFont(this.context, R.font._986c_roboto)
        }
    }
}

fun View.setHeadingForAccessibility() {
    // This replaces any existing delegate; calling super keeps the default node info before the
    // heading flag is set.
    androidx.core.view.ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isHeading = true
        }

    })
}

fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * toString takes a snapshot of each CharSequence, and replay and skip work as in checkedValue.
 */
fun EditText.textValue(shouldReplay: Boolean = true): Observable<String> = when {
    shouldReplay -> textChanges().map { it.toString() }.shareAndRepeatLast()
    else -> textChanges().skipInitialValue().map { it.toString() }.share()
}
