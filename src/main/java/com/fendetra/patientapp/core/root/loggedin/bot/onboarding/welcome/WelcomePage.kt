/*
 * Holds one welcome page's texts, button setup and follow-up action, and turns them into a
 * BotPageModel on demand. The button settings stay private and reach only the
 * WelcomePageViewBuilder created on each welcomePage call, together with the listener passed to
 * that call.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.SecondaryButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener

/**
 * nextAction is never read inside this class. name and messages go to BotPageModel unchanged, and
 * a null buttonText is passed on as null.
 */
class WelcomePage(
    val name: String,
    val messages: List<String>,
    private val buttonText: String?,
    private val secondaryButtonText: String? = null,
    private val secondaryButtonStyle: SecondaryButtonStyle = SecondaryButtonStyle.GREY_BORDER,
    private val layout: BotPagePromptBuilder.BotPagePromptLayout = BotPagePromptBuilder.BotPagePromptLayout.PrimarySecondary,
    val nextAction: NextAction
) {
    // The page model whose prompt reports both buttons to the listener
    fun welcomePage(listener: Listener): BotPageModel =
        BotPageModel(name, messages, WelcomePageViewBuilder(buttonText, secondaryButtonText, secondaryButtonStyle, layout, listener))

    /**
     * Both callbacks receive the BotPageInputStatusListener that WelcomePageListenerAdapter holds
     * when a button is clicked.
     */
    interface Listener {
        fun primaryAction(inputStatusListener: BotPageInputStatusListener)
        fun secondaryAction(inputStatusListener: BotPageInputStatusListener)
    }
}
