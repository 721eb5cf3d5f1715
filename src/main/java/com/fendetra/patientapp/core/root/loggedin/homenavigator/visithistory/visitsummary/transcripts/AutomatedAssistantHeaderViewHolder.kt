/*
 * Wraps an AutomatedAssistantSection view as a transcript row, with a listener for expanding or
 * collapsing the assistant header.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.components.transcript.AutomatedAssistantSection

class AutomatedAssistantHeaderViewHolder(
  parentView: ViewGroup,
  val listener: Listener
) : TranscriptViewHolder(AutomatedAssistantSection(parentView.context)) {

  interface Listener {
    /**
     * Receives the header model and its new expanded state.
     */
    fun toggleAssistantSection(
      header: TranscriptViewModel.AutomatedAssistantHeader,
      isExpanded: Boolean
    )
  }
}
