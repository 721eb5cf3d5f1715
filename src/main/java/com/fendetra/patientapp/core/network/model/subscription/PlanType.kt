/*
 * Three plan types; DtcPlanLegacy and HsaPlanLegacy fix theirs to DTC and HSA.
 */
package com.fendetra.patientapp.core.network.model.subscription

enum class PlanType {
    DTC, PPO, HSA;
}
