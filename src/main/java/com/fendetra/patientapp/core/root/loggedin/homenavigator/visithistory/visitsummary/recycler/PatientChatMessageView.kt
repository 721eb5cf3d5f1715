/*
 * Renders one patient chat message in a transcript, giving the text view both the message and a
 * spoken description of it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes

class PatientChatMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, null, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_transcript_patient_chat_message, this)
    }

    fun setText(text: String) {
        with(findViewById<TextView>(R.id.message_content)) {
            // this.text names the TextView property, since a bare text would refer to the
            // parameter.
            this.text = text
            // Qualified so stringRes runs on the outer view, not on the TextView receiver of with.
            contentDescription = this@PatientChatMessageView.stringRes(R.string._986c_transcript_you_said, text)
        }
    }
}
