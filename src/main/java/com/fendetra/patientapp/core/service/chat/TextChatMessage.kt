/*
 * Plain text chat content with a flag telling whether the patient wrote it.
 */
package com.fendetra.patientapp.core.service.chat

data class TextChatMessage(
        val text: String,
        val authoredByPatient: Boolean,
) : UIChatMessageContent
