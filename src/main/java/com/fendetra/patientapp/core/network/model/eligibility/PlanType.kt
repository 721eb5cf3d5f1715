/*
 * Plan kinds passed to Plan's constructor; HsaPlan uses HSA, and VIP_TRIAL has no match in
 * PlanTypeV2.
 */
package com.fendetra.patientapp.core.network.model.eligibility

enum class PlanType {
    DTC,
    PPO,
    HSA,
    VIP_TRIAL;
}
