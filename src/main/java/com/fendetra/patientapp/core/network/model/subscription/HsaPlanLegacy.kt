/*
 * Legacy employer plan with a per-visit copay; its planType is always HSA.
 */
package com.fendetra.patientapp.core.network.model.subscription

data class HsaPlanLegacy(
    override val id: String,
    override val description: String?,
    val employerName: String,
    val copayPerVisit: Int
) : BasePlanLegacy(PlanType.HSA)
