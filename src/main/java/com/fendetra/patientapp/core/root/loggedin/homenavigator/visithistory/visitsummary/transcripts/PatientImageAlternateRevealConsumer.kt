/*
 * Handles a Unit event by telling the holder's listener that a patient image is visible, then
 * revealing that image.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import com.fendetra.patientapp.core.components.transcript.HiddenImage

import io.reactivex.functions.Consumer

class PatientImageAlternateRevealConsumer(@JvmField val holder: PatientImageViewHolder,
        @JvmField val message: TranscriptViewModel.PatientImageMessage, @JvmField val image: HiddenImage) : Consumer<Unit> {

    override fun accept(value: Unit) {
        // Same steps as PatientImageRevealConsumer: the listener is told first, then the image
        // loads from the message's URI.
        holder.listener.togglePatientImageVisibility(message, true)
        image.revealImage(message.imageUri)
    }
}
