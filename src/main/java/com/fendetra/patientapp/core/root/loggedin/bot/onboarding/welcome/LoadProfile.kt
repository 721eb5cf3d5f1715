/*
 * A NextAction singleton with no payload, unlike GoToNextPage.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome

object LoadProfile: NextAction()
