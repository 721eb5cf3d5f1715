/*
 * Renders the visit-ended row of a transcript, whose wording depends on who ended the visit: the
 * patient or a named clinician.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes

class EndOfVisitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, null, defStyleAttr) {

    sealed class Author {
        object Patient : Author()
        data class Clinician(val name: String) : Author()
    }

    fun setAuthor(parameters: Author) {
        // The when has no else branch, so adding an Author subclass fails to compile until it gets
        // a string here.
        val result = when (parameters) {
            is Author.Patient -> stringRes(R.string._986c_transcript_you_ended_the_visit)
            is Author.Clinician -> stringRes(R.string._986c_transcript_dr_ended_the_visit, parameters.name)
        }
        findViewById<AppCompatTextView>(R.id.visit_ended).text = result
    }

    /**
     * Declared after setAuthor but still runs during construction, before any caller can set the
     * author.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout._986c_end_of_visit, this)
    }
}
