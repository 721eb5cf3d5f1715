/*
 * Referral categories for ReferralV2, split by specialist status and whether care is coordinated.
 */
package com.fendetra.enkounter.shared

enum class ReferralTypeV2 { DEFAULT, SPECIALIST, SPECIALIST_COORDINATED, NON_SPECIALIST, NON_SPECIALIST_COORDINATED }
