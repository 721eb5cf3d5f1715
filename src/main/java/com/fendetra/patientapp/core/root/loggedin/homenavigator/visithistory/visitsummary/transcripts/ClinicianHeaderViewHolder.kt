package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.ClinicianJoinView

/**
 * Transcript row holding a ClinicianJoinView made in code.
 */
class ClinicianHeaderViewHolder(
  parentView: ViewGroup
) : TranscriptViewHolder(ClinicianJoinView(parentView.context))
