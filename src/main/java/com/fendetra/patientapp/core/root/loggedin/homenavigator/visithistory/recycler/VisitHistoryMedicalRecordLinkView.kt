/*
 * Inflates the medical-record link layout into this frame and exposes throttled clicks on its link
 * text as one shared stream.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable

class VisitHistoryMedicalRecordLinkView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, null, defStyleAttr) {
    /**
     * The value is lazy, so the view lookup runs only after init has inflated the layout. share()
     * gives all subscribers one upstream subscription.
     */
    val medicalRecordClicks: Observable<Unit> by lazy {
        findViewById<TextView>(R.id.medical_record_link).getThrottledClick().share()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_medical_record_link_view, this)
    }
}
