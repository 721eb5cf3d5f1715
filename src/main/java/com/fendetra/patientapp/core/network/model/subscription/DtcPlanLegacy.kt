/*
 * Legacy direct plan; its planType is always DTC, and discount defaults to zero.
 */
package com.fendetra.patientapp.core.network.model.subscription

data class DtcPlanLegacy(
    override val id: String,
    override val description: String?,
    val price: Int,
    val discount: Int = 0,
) : BasePlanLegacy(PlanType.DTC)
