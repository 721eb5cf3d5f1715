/*
 * A span that sets one fixed typeface on the paint for both measuring and drawing, so measured
 * widths match the drawn glyphs.
 */
package com.fendetra.patientapp.core.android.controls

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan(
    private val typeface: Typeface
) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
