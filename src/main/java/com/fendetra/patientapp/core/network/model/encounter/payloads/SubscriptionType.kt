/*
 * Four subscription kinds, with NONE as an explicit value instead of null.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

enum class SubscriptionType {
    DTC,
    PPO,
    HSA,
    NONE,
}
