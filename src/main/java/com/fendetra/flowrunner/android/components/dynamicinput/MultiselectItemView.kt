/*
 * Single option row of a multiselect: a text label plus a checkbox, where tapping anywhere on the
 * row toggles the box. The checked state lives only in the checkbox, which other listeners read by
 * its id. Changes reach callers only through the listener set with setOptionSelectedListener.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R

class MultiselectItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var text: String
        get() {
            val textView = findViewById<TextView>(R.id.option_text)
            return textView.text.toString()
        }
        set(text) {
            val textView = findViewById<TextView>(R.id.option_text)
            textView.text = text
        }

    /**
     * Registered after inflation, when the child checkbox exists; toggling it fires the
     * checked-change listener just as a direct tap would.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                val optionButton = findViewById<CheckBox>(R.id.option_button)
                optionButton.toggle()
            }
        })
    }

    fun setOptionSelected(value: Boolean) {
        val optionButton = findViewById<CheckBox>(R.id.option_button)
        optionButton.isChecked = value
    }

    /**
     * Replaces any earlier listener on the box; setOptionSelected also fires it whenever the state
     * actually changes.
     */
    fun setOptionSelectedListener(listener: (isChecked: Boolean) -> Unit) {
        val optionButton = findViewById<CheckBox>(R.id.option_button)
        optionButton.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                listener.invoke(isChecked)
            }
        })
    }

}
