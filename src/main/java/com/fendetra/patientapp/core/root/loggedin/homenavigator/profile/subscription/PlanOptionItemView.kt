/*
 * A ConstraintLayout subclass that puts a label, a description and a switch state into its child
 * views. Each setter looks up its child by id on every call, so those children must already be
 * inflated inside this view.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R

/**
 * The two-argument constructor lets the layout inflater create this view from XML.
 */
class PlanOptionItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    fun setLabel(label: String) {
        findViewById<TextView>(R.id.plan_options_label).text = label
    }

    fun setDescription(description: String) {
        findViewById<TextView>(R.id.plan_options_description).text = description
    }

    /**
     * Setting isChecked from code also notifies any checked-change listener already attached to
     * the switch.
     */
    fun setSwitchState(isChecked: Boolean) {
        findViewById<SwitchCompat>(R.id.plan_options_switch).isChecked = isChecked
    }
}
