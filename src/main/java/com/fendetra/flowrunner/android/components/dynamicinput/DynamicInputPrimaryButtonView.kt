/*
 * Wraps one button found by the dynamic_button id, exposing its label as a string property and
 * optionally placing a tinted icon at the button's end.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.fendetra.patientapp.R

class DynamicInputPrimaryButtonView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var text: String
        get() {
            val textView = findViewById<Button>(R.id.dynamic_button)
            return textView.text.toString()
        }
        set(text) {
            val textView = findViewById<Button>(R.id.dynamic_button)
            textView.text = text
        }

    /**
     * Resolves the drawable and, only when it is non-null, tints it with the white color resource
     * and sets it as the end compound drawable at its intrinsic size; otherwise the button is left
     * unchanged.
     */
    fun setIconRes(@DrawableRes id: Int) {
        val maybeIcon = context.getDrawable(id)
        if (maybeIcon != null) {
            maybeIcon.setTint(context.getColor(R.color._986f_white))
            val textView = findViewById<Button>(R.id.dynamic_button)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                maybeIcon,
                null
            )
        }
    }

}
