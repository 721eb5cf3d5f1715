/*
 * Handles a Unit event by telling the holder's listener that a clinician image is visible, then
 * revealing that image.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import com.fendetra.patientapp.core.components.transcript.HiddenImage

import io.reactivex.functions.Consumer

class ClinicianImageRevealConsumer(@JvmField val holder: ClinicianImageViewHolder,
        @JvmField val message: TranscriptViewModel.ClinicianImageMessage, @JvmField val image: HiddenImage) : Consumer<Unit> {

    override fun accept(value: Unit) {
        holder.listener.toggleClinicianImageVisibility(message, true)
        // The URI comes from the message, so the reveal shows that message's own image.
        image.revealImage(message.imageUri)
    }
}
