/*
 * Inflates the assistant section layout into this frame and forwards the expanded state and check
 * listener to the chevron toggle inside it.
 */
package com.fendetra.patientapp.core.components.transcript

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ToggleButtonChevron

class AutomatedAssistantSection @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout._986c_transcript_auto_assistant_section, this)
    }

    /**
     * Looks the toggle up on each call instead of caching it, so it works only after init has
     * inflated the layout.
     */
    fun setExpanded(expanded: Boolean) {
        findViewById<ToggleButtonChevron>(R.id.show_more_toggle).isChecked = expanded
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        findViewById<ToggleButtonChevron>(R.id.show_more_toggle).setOnCheckedChangeListener(listener)
    }
}
