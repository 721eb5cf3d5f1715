/*
 * Lists the three states a subscription response can report.
 */
package com.fendetra.patientapp.core.network.model.subscription

enum class SubscriptionStatus {
    ACTIVE,
    CANCELLED,
    EXPIRED,
}
