/*
 * Handles a Unit event by telling the holder's listener that a clinician image is hidden, then
 * hiding that image.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import com.fendetra.patientapp.core.components.transcript.HiddenImage

import io.reactivex.functions.Consumer

class ClinicianImageHideConsumer(@JvmField val holder: ClinicianImageViewHolder,
        @JvmField val message: TranscriptViewModel.ClinicianImageMessage, @JvmField val image: HiddenImage) : Consumer<Unit> {

    override fun accept(value: Unit) {
        // False marks the image as hidden, and hiding needs no URI, unlike a reveal.
        holder.listener.toggleClinicianImageVisibility(message, false)
        image.hideImage()
    }
}
