/*
 * Sealed outcome of fetching an eligible plan: success or failure.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

sealed class GetEligibleDtcPlanResult
