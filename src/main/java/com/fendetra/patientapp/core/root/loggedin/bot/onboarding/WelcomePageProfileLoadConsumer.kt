/*
 * Receives whether the welcome page's profile loaded, and either fetches and shows the profile or
 * first offers expedited onboarding with a partner. The partner route is taken only when BSW
 * onboarding is on, the profile did not load and a partner exists.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider
import io.reactivex.functions.Consumer

internal class WelcomePageProfileLoadConsumer(
        private val driver: OnboardingBotDriver,
        private val expeditedOnboardingPartner: ExpeditedOnboardingPartnerProvider.Partner?,
        private val listener: OnboardingBotDriver.WelcomePageProfileLoadListener,
        private val botPageInputStatusListener: BotPageInputStatusListener
) : Consumer<Boolean> {
    override fun accept(profileLoaded: Boolean) {
        // Example: BSW on, profileLoaded false and a partner set leads to the else branch.
        // Flipping any one of these shows the profile instead.
        if (!driver.enableBswOnboarding || profileLoaded || expeditedOnboardingPartner == null) {
            driver.fetchAndShowProfile(
                listener.pageResults,
                noProfileIsFineUnlessBswOnboardingFlag = true,
                retryIfOnboardingProfileFailure = false,
                isSubmittingInputListener = botPageInputStatusListener
            )
        } else {
            // Offer to import the basic info from the partner first
            driver.requestExpeditedOnboarding(expeditedOnboardingPartner, listener.pageResults)
        }
    }
}
