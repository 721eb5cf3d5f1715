package com.fendetra.patientapp.core.android.controls

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateLayout

/**
 * General class to apply text styling to particular links/spans within longer string literals
 */
class StylizedLink : CharacterStyle(), UpdateLayout {
    /**
     * Only the default link underline is cleared; colour and other paint fields are left as they
     * are.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
