/*
 * A PPO plan record; the constructor fixes the base class plan type to PPO.
 */
package com.fendetra.patientapp.core.network.model.subscription

data class PpoPlanLegacy(
    override val id: String,
    override val description: String?,
    val employerName: String,
) : BasePlanLegacy(planType = PlanType.PPO)
