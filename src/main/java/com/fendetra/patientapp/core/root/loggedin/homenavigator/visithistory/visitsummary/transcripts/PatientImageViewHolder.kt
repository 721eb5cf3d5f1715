/*
 * Wraps a HiddenImage view as a transcript row for patient images, with a listener that is told
 * when the image is shown or hidden.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import com.fendetra.patientapp.core.components.transcript.HiddenImage

class PatientImageViewHolder(
  parentView: ViewGroup,
  val listener: Listener
) : TranscriptViewHolder(HiddenImage(parentView.context)) {

  interface Listener {
    fun togglePatientImageVisibility(
      message: TranscriptViewModel.PatientImageMessage,
      isVisible: Boolean
    )
  }
}
