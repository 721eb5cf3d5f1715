/*
 * Span that sets the given typeface on the paint both for measuring and for drawing, so measured
 * widths match the drawn glyphs.
 */
package com.fendetra.flowrunner.android.views

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class FontSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }
}
