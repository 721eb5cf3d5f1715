/*
 * Sealed base for plans: each subclass sets planType through the constructor and supplies the
 * abstract id and description.
 */
package com.fendetra.patientapp.core.network.model.eligibility

sealed class Plan(val planType: PlanType) {
    abstract val id: String
    abstract val description: String?
}
