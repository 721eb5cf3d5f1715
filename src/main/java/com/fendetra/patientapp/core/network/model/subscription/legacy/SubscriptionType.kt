/*
 * Lists the four subscription kinds that the item and request classes use.
 */
package com.fendetra.patientapp.core.network.model.subscription.legacy

enum class SubscriptionType {
    PPO, HSA, DTC, NONE
}
