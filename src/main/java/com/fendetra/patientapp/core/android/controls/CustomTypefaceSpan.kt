package com.fendetra.patientapp.core.android.controls

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws and measures the spanned text in [font]; a null font (not loaded) keeps the paint's own
 * typeface.
 */
class CustomTypefaceSpan(private val font: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        font?.let { paint.typeface = it }
    }

    override fun updateMeasureState(paint: TextPaint) {
        font?.let { paint.typeface = it }
    }
}
