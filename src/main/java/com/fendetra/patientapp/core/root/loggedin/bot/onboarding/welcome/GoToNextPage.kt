/*
 * A NextAction that carries the onboarding page result for the page it is attached to.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver

data class GoToNextPage (val pageResult: OnboardingBotDriver.PageResult): NextAction()
