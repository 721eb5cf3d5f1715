/*
 * Sealed outcomes of a subscription: success, temporary failure or failure.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

sealed class DtcPlanSubscriptionResult
