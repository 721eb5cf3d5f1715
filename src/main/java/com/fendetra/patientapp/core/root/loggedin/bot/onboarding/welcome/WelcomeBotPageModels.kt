/*
 * Builds a ready WelcomePage from Android string resources. Every text is resolved through the
 * given Context, so the page holds plain strings and needs no further resource access.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome

import android.content.Context
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver

object WelcomeBotPageModels {

    fun welcomeOneCovid(context: Context): WelcomePage {
        val name = "WELCOME_ONE_COVID"
        // The three messages keep this fixed order; map resolves each resource id to its localized
        // string, so the list order is the display order.
        val messages = listOf(
            R.string._986c_onboarding_welcome_one_a,
            R.string._986c_onboarding_welcome_one_b_covid,
            R.string._986c_onboarding_welcome_one_c_covid
        ).map { context.getString(it) }

        val buttonText = context.getString(R.string._986c_onboarding_welcome_button_covid_skip)
        val secondaryButtonText = context.getString(R.string._986c_onboarding_welcome_button_covid_assessment)
        // OutlinedButtons replaces WelcomePage's PrimarySecondary default layout.
        val layout = BotPagePromptBuilder.BotPagePromptLayout.OutlinedButtons

        // Tags the page with WELCOME_ONE_COVID_DONE; secondaryButtonStyle is left at its
        // GREY_BORDER default.
        val nextAction = GoToNextPage(OnboardingBotDriver.PageResult.WELCOME_ONE_COVID_DONE)

        return WelcomePage(name = name, messages = messages, buttonText = buttonText, secondaryButtonText = secondaryButtonText, layout = layout, nextAction = nextAction)
    }
}
