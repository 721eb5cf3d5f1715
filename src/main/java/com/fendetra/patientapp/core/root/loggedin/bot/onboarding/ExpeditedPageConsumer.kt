/*
 * On each emission, fetches and shows the profile, passing true for
 * noProfileIsFineUnlessBswOnboardingFlag and false for retryIfOnboardingProfileFailure.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import io.reactivex.functions.Consumer

internal class ExpeditedPageConsumer(
    private val driver: OnboardingBotDriver, private val listener: OnboardingBotDriver.ExpeditedOnboardingBotPageListener
) : Consumer<Unit> {
    override fun accept(unused: Unit) {
        driver.fetchAndShowProfile(listener.pageResults, true, false, listener.inputStatusListener)
    }
}
