/*
 * A button, styled through a theme wrapper, that reports itself to accessibility services as a
 * Spinner. Screen readers then announce it as a dropdown rather than a plain button.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatButton
import com.fendetra.patientapp.R

class HammondDropdown : AppCompatButton {
    /**
     * The wrapper applies the prompt input button style. Passing 0 as defStyleAttr skips any
     * default style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(ContextThemeWrapper(context, R.style._986c_PromptInputButton), attributeSet, 0)

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(event)
        event?.className = Spinner::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.className = Spinner::class.java.name
    }
}
