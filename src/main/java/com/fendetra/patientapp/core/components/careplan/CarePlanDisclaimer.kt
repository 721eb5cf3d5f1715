/*
 * Shows a fixed disclaimer by inflating its layout into this view at construction, then making the
 * links in its text view clickable through enableLinks. It holds no state and takes no data.
 */
package com.fendetra.patientapp.core.components.careplan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.enableLinks

class CarePlanDisclaimer
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_care_plan_disclaimer, this, true)

        findViewById<TextView>(R.id.visit_disclaimer_with_links).run {
            enableLinks()
        }
    }
}
