package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.PatientChatMessageView

/**
 * Transcript row holding a PatientChatMessageView made in code.
 */
class PatientChatViewHolder(
  parentView: ViewGroup
) : TranscriptViewHolder(PatientChatMessageView(parentView.context))
