/*
 * Forwards prompt button clicks to WelcomePage.Listener, passing the stored input-status listener
 * on each call and discarding the click tag.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome

import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener

class WelcomePageListenerAdapter(
    private val listener: WelcomePage.Listener,
    private val inputStatusListener: BotPageInputStatusListener
): BotPagePromptInteractor.Listener {
    override fun primaryButtonClicked(tag: Any) {
        listener.primaryAction(inputStatusListener)
    }

    override fun secondaryButtonClicked(tag: Any) {
        listener.secondaryAction(inputStatusListener)
    }

    /**
     * WelcomePage.Listener has no third action, so tertiary clicks are dropped.
     */
    override fun tertiaryButtonClicked(tag: Any) {
        // no-op
    }
}
