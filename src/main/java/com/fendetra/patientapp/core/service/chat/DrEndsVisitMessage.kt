/*
 * Chat content for the end of a visit, with a flag for whether to mention a receipt.
 */
package com.fendetra.patientapp.core.service.chat

data class DrEndsVisitMessage(
        val shouldMentionReceipt: Boolean,
) : UIChatMessageContent
