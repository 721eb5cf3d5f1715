/*
 * Acts as the view factory for a welcome page's prompt. When invoked with a container and an
 * input-status listener, it builds the prompt through BotPagePromptBuilder and returns that
 * prompt's router. Each call creates a fresh parent component and listener adapter, so separate
 * builds share no state.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptRouter
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.SecondaryButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener

class WelcomePageViewBuilder(
    private val buttonText: String?,
    private val secondaryButtonText: String?,
    private val secondaryButtonStyle: SecondaryButtonStyle,
    private val layout: BotPagePromptBuilder.BotPagePromptLayout,
    private val listener: WelcomePage.Listener
) : Function2<ViewGroup, BotPageInputStatusListener, BotPagePromptRouter> {
    override fun invoke(viewGroup: ViewGroup, inputStatusListener: BotPageInputStatusListener): BotPagePromptRouter {
        return BotPagePromptBuilder(WelcomePageParentComponent()).build(viewGroup,
            WelcomePageListenerAdapter(listener, inputStatusListener),
            BotPagePromptBuilder.BotPagePromptParams(
                "",
                buttonText,
                null,
                secondaryButtonText,
                "Continue",
                secondaryButtonStyle,
                null,
                null,
                null,
                layout
            )
        )
    }
}
