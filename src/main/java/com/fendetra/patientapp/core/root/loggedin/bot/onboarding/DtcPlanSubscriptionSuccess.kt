/*
 * Singleton success outcome, also returned for a 409 response.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

object DtcPlanSubscriptionSuccess : DtcPlanSubscriptionResult()
