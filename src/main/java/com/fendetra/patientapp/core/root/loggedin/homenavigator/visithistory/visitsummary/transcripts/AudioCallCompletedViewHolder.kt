package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.AudioCallCompletedView

/**
 * Transcript row holding an AudioCallCompletedView made in code.
 */
class AudioCallCompletedViewHolder(
  parentView: ViewGroup
) : TranscriptViewHolder(AudioCallCompletedView(parentView.context))
