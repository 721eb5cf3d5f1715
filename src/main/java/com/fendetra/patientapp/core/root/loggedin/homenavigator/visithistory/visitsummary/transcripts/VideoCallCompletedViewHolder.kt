package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.VideoCallCompletedView

/**
 * Transcript row holding a VideoCallCompletedView made in code.
 */
class VideoCallCompletedViewHolder(
  parentView: ViewGroup
) : TranscriptViewHolder(VideoCallCompletedView(parentView.context))
