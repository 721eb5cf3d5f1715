/*
 * Plan kinds matched by constant name when PlanV2 parses its raw type string; DEFAULT is the
 * fallback for names not listed.
 */
package com.fendetra.patientapp.core.network.model.eligibility

enum class PlanTypeV2 {
    HSA,
    PPO,
    EPO,
    HMO,
    DTC,
    UNINSURED,
    UNKNOWN_INSURANCE,
    DEFAULT
}
