/*
 * Renders the reason-for-visit row of a transcript, showing the chief complaint string unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.fendetra.patientapp.R

class ReasonForVisitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, null, defStyleAttr) {

    init {
        // The explicit true attaches the inflated layout to this view, the same effect as the
        // two-argument inflate used by the other rows.
        LayoutInflater.from(context).inflate(R.layout._986c_reason_for_visit, this, true)
    }

    fun setChiefComplaint(chiefComplaint: String) {
        findViewById<AppCompatTextView>(R.id.reason_for_visit_chief_complaint).text = chiefComplaint
    }
}
