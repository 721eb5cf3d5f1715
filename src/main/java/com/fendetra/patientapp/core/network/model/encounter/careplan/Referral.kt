/*
 * Referral whose time period and type are both optional and null by default.
 */
package com.fendetra.patientapp.core.network.model.encounter.careplan

data class Referral(val referralTimePeriod: String? = null, val referralType: ReferralType? = null)
