/*
 * Sealed base for legacy plans; each subclass fixes planType by passing it to the constructor.
 */
package com.fendetra.patientapp.core.network.model.subscription

sealed class BasePlanLegacy(val planType: PlanType) {
    abstract val id: String
    abstract val description: String?
}
