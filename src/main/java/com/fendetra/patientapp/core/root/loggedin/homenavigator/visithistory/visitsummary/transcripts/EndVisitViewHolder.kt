package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.EndOfVisitView

/**
 * Transcript row holding an EndOfVisitView made in code.
 */
class EndVisitViewHolder(
  parentView: ViewGroup
) : TranscriptViewHolder(EndOfVisitView(parentView.context))
