/*
 * Wraps one button found by the dynamic_button id and exposes its label as a string property; each
 * read or write looks the button up again.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.fendetra.patientapp.R

class DynamicInputSecondaryButtonView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var text: String
        get() {
            val textView = findViewById<Button>(R.id.dynamic_button)
            return textView.text.toString()
        }
        set(text) {
            val textView = findViewById<Button>(R.id.dynamic_button)
            textView.text = text
        }

}
