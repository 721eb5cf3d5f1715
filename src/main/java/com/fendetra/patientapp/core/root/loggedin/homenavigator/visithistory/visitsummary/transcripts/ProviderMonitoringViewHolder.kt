package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.ProviderMonitoringView

/**
 * Transcript row holding a ProviderMonitoringView made in code.
 */
class ProviderMonitoringViewHolder(
  parentView: ViewGroup
) : TranscriptViewHolder(ProviderMonitoringView(parentView.context))
