/*
 * Transcript row for a clinician chat message, inflated from its own layout resource inside the
 * parent view group.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.R

class ClinicianChatViewHolder(
  parentView: ViewGroup,
) : TranscriptViewHolder(parentView, R.layout._986c_transcript_clinician_chat_message)
