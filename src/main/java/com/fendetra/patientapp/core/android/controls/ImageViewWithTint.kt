/*
 * An image view that reads a tint color state list from its XML attributes and applies it to its
 * drawable when it is constructed.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.fendetra.patientapp.core.R

class ImageViewWithTint : AppCompatImageView {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable._986c_ImageViewWithTint, 0, 0)
        // Index 0 is the first attribute of the styleable.
        val tint = ta.getColorStateList(0)
        ta.recycle()
        drawable.setTintList(tint)
    }
}
