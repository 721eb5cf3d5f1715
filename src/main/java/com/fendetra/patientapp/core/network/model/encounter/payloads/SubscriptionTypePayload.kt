/*
 * Encounter event payload with a subscription type and copay amount, both nullable.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class SubscriptionTypePayload (
    val subscriptionType: SubscriptionType?,
    val copayAmount: Long?
) : EncounterEventPayload
