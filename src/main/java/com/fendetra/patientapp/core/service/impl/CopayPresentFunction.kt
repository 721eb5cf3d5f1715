/*
 * Reports whether any encounter event carries a subscription-type payload with a copay amount
 * above zero.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.SubscriptionTypePayload

import io.reactivex.functions.Function

class CopayPresentFunction : Function<List<EncounterEvent>, Boolean> {
    override fun apply(eventStream: List<EncounterEvent>): Boolean {
        // findLast scans from the end, but only whether it finds something is used, so the result
        // is the same as any(); a null copay counts as no copay.
        return eventStream.findLast {
            it.payload is SubscriptionTypePayload &&
                it.payload.copayAmount != null &&
                it.payload.copayAmount > 0
        } != null
    }
}
