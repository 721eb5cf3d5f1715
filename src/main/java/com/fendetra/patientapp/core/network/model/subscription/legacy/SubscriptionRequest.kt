/*
 * Carries a required subscription type and an employer name that is never null.
 */
package com.fendetra.patientapp.core.network.model.subscription.legacy

data class SubscriptionRequest(
    val employerName: String = "",
    val subscriptionType: SubscriptionType
)
