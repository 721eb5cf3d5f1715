/*
 * Builds the preferred-name onboarding page with the driver's preferredNameBuilder and the given
 * params. Results are routed to the driver's PreferredNameListener for the accumulated page
 * results rather than to the input status listener passed to invoke.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameRouter
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener

class PreferredNamePagePrompt(
    private val driver: OnboardingBotDriver,
    private val params: PreferredNameBuilder.PreferredNameParams,
    private val pageResults: List<OnboardingBotDriver.PageResult>
) : (ViewGroup, BotPageInputStatusListener) -> PreferredNameRouter {

    override fun invoke(
        view: ViewGroup,
        listener: BotPageInputStatusListener
    ): PreferredNameRouter {
        return driver.preferredNameBuilder.build(
            view,
            params,
            driver.PreferredNameListener(pageResults)
        )
    }
}
