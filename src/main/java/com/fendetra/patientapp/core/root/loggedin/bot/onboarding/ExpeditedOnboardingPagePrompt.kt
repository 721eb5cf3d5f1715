/*
 * Builds the expedited-onboarding bot page for one partner through the driver's shared prompt
 * builder. On invocation the partner link, the accumulated page results and the input status
 * listener go to the driver's expedited onboarding listener builder, which supplies the click
 * handling. The page is laid out with outlined buttons.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptRouter
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.SecondaryButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider

class ExpeditedOnboardingPagePrompt(
    private val driver: OnboardingBotDriver,
    private val partner: ExpeditedOnboardingPartnerProvider.Partner,
    private val pageResults: List<OnboardingBotDriver.PageResult>
) : (ViewGroup, BotPageInputStatusListener) -> BotPagePromptRouter {

    override fun invoke(
        view: ViewGroup,
        listener: BotPageInputStatusListener
    ): BotPagePromptRouter {
        // The primary text is the no-thank-you string and the grey-bordered secondary text is
        // yes-please, so here the secondary button is the accepting choice, unlike the add-card
        // page.
        return driver.botPagePromptBuilder.build(
            view,
            driver.expeditedOnboardingBotPageListenerBuilder.build(
                partner.partnerLink,
                pageResults,
                listener
            ),
            BotPagePromptBuilder.BotPagePromptParams(
                "",
                driver.context.getString(R.string._986c_no_thank_you),
                secondaryButtonText = driver.context.getString(R.string._986c_yes_please),
                secondaryButtonStyle = SecondaryButtonStyle.GREY_BORDER,
                layout = BotPagePromptBuilder.BotPagePromptLayout.OutlinedButtons
            )
        )
    }
}
