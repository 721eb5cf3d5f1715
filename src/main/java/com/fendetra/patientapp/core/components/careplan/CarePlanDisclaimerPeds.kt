/*
 * Works like CarePlanDisclaimer, but inflates the _986c_care_plan_disclaimer_peds layout, then
 * makes the links in its visit_disclaimer_with_links text view clickable with enableLinks. It
 * takes no data and keeps no state.
 */
package com.fendetra.patientapp.core.components.careplan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.enableLinks

class CarePlanDisclaimerPeds
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_care_plan_disclaimer_peds, this, true)

        findViewById<TextView>(R.id.visit_disclaimer_with_links).run {
            enableLinks()
        }
    }
}
