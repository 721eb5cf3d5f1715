/*
 * Holds a subscription type together with an employer name that may be null.
 */
package com.fendetra.patientapp.core.network.model.subscription.legacy

data class SubscriptionItem(
    val employerName: String?,
    val subscriptionType: SubscriptionType
)
