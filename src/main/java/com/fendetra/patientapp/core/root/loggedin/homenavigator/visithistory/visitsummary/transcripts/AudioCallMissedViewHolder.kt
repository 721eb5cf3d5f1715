package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.AudioCallMissedView

/**
 * Transcript row holding an AudioCallMissedView made in code.
 */
class AudioCallMissedViewHolder(
  parentView: ViewGroup
) : TranscriptViewHolder(AudioCallMissedView(parentView.context))
