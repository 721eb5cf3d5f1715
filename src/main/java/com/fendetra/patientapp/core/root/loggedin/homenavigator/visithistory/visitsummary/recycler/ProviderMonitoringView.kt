/*
 * Renders the transcript row announcing that a doctor began moderating; the layout is inflated
 * once in init, and setProviderName fills its line from a template.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes

class ProviderMonitoringView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, null, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_doctor_began_moderating, this)
    }

    fun setProviderName(providerName: String) {
        // Only the name varies; the rest of the sentence comes from the template resource.
        findViewById<AppCompatTextView>(R.id.dr_began_moderating).text = stringRes(R.string._986c_doctor_began_moderating_template, providerName)
    }
}
