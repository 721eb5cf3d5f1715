/*
 * Plain, non-temporary failure outcome of a subscription request.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

object DtcPlanSubscriptionFailure : DtcPlanSubscriptionResult()
