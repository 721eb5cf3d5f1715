/*
 * Renders a completed audio call row in a visit transcript; setCallDuration shows the duration
 * string exactly as the caller formatted it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.fendetra.patientapp.R

class AudioCallCompletedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, null, defStyleAttr) {

    init {
        // Passing this as root attaches the inflated views as children, so later findViewById
        // lookups can find them.
        LayoutInflater.from(context).inflate(R.layout._986c_transcript_audio_call_completed, this)
    }

    fun setCallDuration(callDuration: String) {
        findViewById<AppCompatTextView>(R.id.call_duration_text).text = callDuration
    }
}
