/*
 * Declares Retry, the NextAction that only noMatchRetryAttempt sets among the presets.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility

object Retry : NextAction()
