/*
 * Success outcome carrying the offered plan, either new or returning.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

data class GetEligibleDtcPlanSuccess(val plan: OfferedDtcPlan) : GetEligibleDtcPlanResult()
