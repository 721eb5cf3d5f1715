package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.TranscriptItem

/**
 * Selects the id of the [TranscriptItem.ImageMessage.image]
 */
internal object ImageIdSelector : (TranscriptItem.ImageMessage) -> String {
    /**
     * Returns the id of the attached image, not of the message.
     */
    override fun invoke(message: TranscriptItem.ImageMessage) = message.image.id
}
