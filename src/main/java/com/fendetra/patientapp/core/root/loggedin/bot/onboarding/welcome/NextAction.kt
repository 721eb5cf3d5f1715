/*
 * The sealed root of WelcomePage.nextAction values, which lets a when over them be exhaustive.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome

sealed class NextAction()
