/*
 * Renders a missed audio call row in a visit transcript, inflated once at construction;
 * setProviderName fills the sub-text through a template string resource.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes

class AudioCallMissedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, null, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_transcript_audio_call_missed, this)
    }

    fun setProviderName(providerName: String) {
        // The name is passed as the template argument, and the text view is looked up on every
        // call rather than cached.
        findViewById<AppCompatTextView>(R.id.call_missed_sub_text).text = stringRes(R.string._986c_call_missed_provider_tried_template, providerName)
    }
}
