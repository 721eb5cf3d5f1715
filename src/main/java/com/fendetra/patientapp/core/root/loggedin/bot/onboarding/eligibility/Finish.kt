/*
 * Declares Finish, a stateless singleton case of the sealed NextAction.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility

object Finish : NextAction()
