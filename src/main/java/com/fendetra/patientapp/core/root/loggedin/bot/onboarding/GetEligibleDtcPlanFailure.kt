/*
 * Singleton failure returned when no plan body could be read.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

object GetEligibleDtcPlanFailure : GetEligibleDtcPlanResult()
