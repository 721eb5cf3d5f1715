/*
 * Character style that turns off underlining when drawing the text it covers.
 */
package com.fendetra.flowrunner.android.views

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateLayout

internal class StylizedLink : CharacterStyle(), UpdateLayout {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
