package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.ReasonForVisitView

/**
 * Transcript row holding a ReasonForVisitView made in code.
 */
class ReasonForVisitViewHolder(
  parentView: ViewGroup
) : TranscriptViewHolder(ReasonForVisitView(parentView.context))
