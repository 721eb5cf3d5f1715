/*
 * Function object that wraps a string in a new TranscriptViewModel.PatientChatMessage on every
 * call, ready for use with map.
 */
package com.fendetra.patientapp.core

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel

object PatientChatMessageConstructorRef : (String) -> TranscriptViewModel.PatientChatMessage {

  override fun invoke(text: String): TranscriptViewModel.PatientChatMessage = TranscriptViewModel.PatientChatMessage(text)
}
