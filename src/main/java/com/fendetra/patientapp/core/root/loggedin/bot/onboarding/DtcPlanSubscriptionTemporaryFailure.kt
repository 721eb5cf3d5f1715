/*
 * Outcome produced when a subscription request gets a 503 response.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

object DtcPlanSubscriptionTemporaryFailure : DtcPlanSubscriptionResult()
