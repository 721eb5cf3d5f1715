/*
 * Handles a Unit event by telling the holder's listener that a clinician image is visible, then
 * revealing that image.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import com.fendetra.patientapp.core.components.transcript.HiddenImage

import io.reactivex.functions.Consumer

class ClinicianImageAlternateRevealConsumer(@JvmField val holder: ClinicianImageViewHolder,
        @JvmField val message: TranscriptViewModel.ClinicianImageMessage, @JvmField val image: HiddenImage) : Consumer<Unit> {

    override fun accept(value: Unit) {
        // Same steps as ClinicianImageRevealConsumer: the listener is told first, then the image
        // loads from the message's URI.
        holder.listener.toggleClinicianImageVisibility(message, true)
        image.revealImage(message.imageUri)
    }
}
