/*
 * Handles a Unit event by telling the holder's listener that a patient image is hidden, then
 * hiding that image.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import com.fendetra.patientapp.core.components.transcript.HiddenImage

import io.reactivex.functions.Consumer

class PatientImageHideConsumer(@JvmField val holder: PatientImageViewHolder,
        @JvmField val message: TranscriptViewModel.PatientImageMessage, @JvmField val image: HiddenImage) : Consumer<Unit> {

    override fun accept(value: Unit) {
        // False marks the image as hidden, and hiding needs no URI, unlike a reveal.
        holder.listener.togglePatientImageVisibility(message, false)
        image.hideImage()
    }
}
