/*
 * Derives visit-ended details from chat history: the latest message whose content is a
 * finalization or an ends-visit message decides the result, and a list with neither gives absent.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.VisitEndedDetails
import com.fendetra.patientapp.core.service.chat.DrEndsVisitMessage
import com.fendetra.patientapp.core.service.chat.DrFinalizesMessage
import com.fendetra.patientapp.core.service.chat.UIChatMessage
import com.fendetra.patientapp.core.service.chat.UIChatMessageContent
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

object VisitEndedDetailsFunction : Function<List<UIChatMessage>, Optional<*>> {
    override fun apply(t: List<UIChatMessage>): Optional<*> {
        // findLast keeps the most recent match, so an ends-visit message followed by a finalizes
        // message yields details with the first flag false.
        val message: UIChatMessageContent? = t
            .map { it.content }
            .findLast { it is DrFinalizesMessage || it is DrEndsVisitMessage }

        return if (message == null) {
            Optional.absent<VisitEndedDetails>()
        } else {
            // A receipt is mentioned only for ends-visit content with its flag set; finalization
            // content always gives false.
            val shouldMentionReceipt = message is DrEndsVisitMessage && message.shouldMentionReceipt
            VisitEndedDetails(message is DrEndsVisitMessage, shouldMentionReceipt).asOptional()
        }
    }
}
