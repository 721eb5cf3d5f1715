package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.VideoCallMissedView

/**
 * Transcript row holding a VideoCallMissedView made in code.
 */
class VideoCallMissedViewHolder(
  parentView: ViewGroup
) : TranscriptViewHolder(VideoCallMissedView(parentView.context))
