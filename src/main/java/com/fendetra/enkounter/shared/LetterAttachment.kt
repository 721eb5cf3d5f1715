/*
 * Serializable record of an attachment's path, display title and subtitle, tagged as either a
 * doctor letter or a lab result.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
data class LetterAttachment(
    val attachmentPath: String,
    val title: String,
    val subtitle: String,
    val letterType: LetterAttachmentType,
) {
    enum class LetterAttachmentType {
        DOCTOR_LETTER,
        LAB_RESULT,
    }
}
