package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatToggleButton

/**
 * A toggle button variant that is always clickable
 */
class ToggleButtonChevron(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatToggleButton(context, attrs, 0) {
    init {
        // Set after the superclass constructor, so it overrides any clickable value from the XML
        // attributes.
        isClickable = true
    }
}
