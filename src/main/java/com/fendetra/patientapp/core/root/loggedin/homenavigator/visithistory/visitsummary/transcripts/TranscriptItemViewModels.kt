/*
 * Converts a service-side transcript item into list view models and returns a lazy Sequence that a
 * caller can flatten across items; rows are created only as the sequence is consumed. The outer
 * when has no else branch, so as an expression it compiles only while it covers every Item case;
 * any new Item type needs a branch here.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import com.fendetra.patientapp.core.service.TranscriptContent

/**
 * The rows one transcript item shows: one row per chat message of a text group, one row for any
 * other item. Images start hidden until the patient reveals them.
 */
fun TranscriptContent.Item.toViewModel(): Sequence<TranscriptViewModel> = when (this) {
    is TranscriptContent.Item.TextGroup -> textMessages.asSequence().map { message ->
        when (val author = author) {
            // Patient is a single object matched by equality, while Clinician is a class whose
            // name is copied into every row. For example, a clinician group of three messages
            // yields three ClinicianChatMessage rows with the same name, and an empty group yields
            // no rows.
            TranscriptContent.Item.TextGroup.Author.Patient -> TranscriptViewModel.PatientChatMessage(message)
            is TranscriptContent.Item.TextGroup.Author.Clinician -> TranscriptViewModel.ClinicianChatMessage(message, author.name)
        }
    }
    is TranscriptContent.Item.ImageMessage -> sequenceOf(
        when (author) {
            // A null caption becomes an empty string, and both authors pass the same false flag.
            TranscriptContent.Item.ImageMessage.Author.PATIENT -> TranscriptViewModel.PatientImageMessage(imageUri, false, text.orEmpty())
            TranscriptContent.Item.ImageMessage.Author.CLINICIAN -> TranscriptViewModel.ClinicianImageMessage(imageUri, false, text.orEmpty())
        }
    )
    is TranscriptContent.Item.VisitEndedCard -> sequenceOf(
        TranscriptViewModel.VisitEndedCard(
            when (val author = author) {
                TranscriptContent.Item.VisitEndedCard.Author.Patient -> TranscriptViewModel.VisitEndedCard.Author.Patient
                is TranscriptContent.Item.VisitEndedCard.Author.Clinician -> TranscriptViewModel.VisitEndedCard.Author.Clinician(author.name)
            }
        )
    )
    is TranscriptContent.Item.ClinicianMonitoringCard -> sequenceOf(TranscriptViewModel.ClinicianIsMonitoringCard(providerName))
    is TranscriptContent.Item.AudioCallCompleted -> sequenceOf(TranscriptViewModel.AudioCallCompleted(duration))
    is TranscriptContent.Item.VideoCallCompleted -> sequenceOf(TranscriptViewModel.VideoCallCompleted(duration))
    // Rejected calls are single objects, so they are matched by equality without is and carry no
    // data.
    TranscriptContent.Item.AudioCallRejected -> sequenceOf(TranscriptViewModel.AudioCallRejected)
    TranscriptContent.Item.VideoCallRejected -> sequenceOf(TranscriptViewModel.VideoCallRejected)
    is TranscriptContent.Item.AudioCallMissed -> sequenceOf(TranscriptViewModel.AudioCallMissed(providerName))
    is TranscriptContent.Item.VideoCallMissed -> sequenceOf(TranscriptViewModel.VideoCallMissed(providerName))
}
