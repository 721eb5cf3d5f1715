/*
 * Holds the content of one no match page and turns it into a view factory for the bot prompt.
 * noMatchPage captures a Listener and returns a function that takes a parent ViewGroup and a
 * BotPageInputStatusListener. That function creates a new BotPagePromptBuilder with an empty
 * ParentComponent and builds a BotPagePromptRouter from the page's button fields. Button clicks
 * are relayed to the Listener together with that input status listener; messages, name and
 * nextAction are not used in building the view.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptRouter
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder.BotPagePromptLayout
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder.BotPagePromptParams
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder.ParentComponent
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.SecondaryButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.TertiaryButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener

/**
 * Button texts, icon and styles stay nullable and pass straight into BotPagePromptParams; the
 * defaults let callers omit the secondary content description and every tertiary field.
 */
class NoMatchPage(
    val name: String,
    val tag: String,
    val messages: List<String>,
    val buttonText: String?,
    val primaryButtonIconResId: Int?,
    val secondaryButtonText: String?,
    val secondaryButtonStyle: SecondaryButtonStyle?,
    val secondaryContentDescription: String? = null,
    val tertiaryButtonText: String? = null,
    val tertiaryButtonStyle: TertiaryButtonStyle? = null,
    val tertiaryContentDescription: String? = null,
    val layout: BotPagePromptLayout,
    val nextAction: NextAction,
) {
    // Builds the prompt view for this page, forwarding button clicks to the listener
    fun noMatchPage(listener: Listener): (ViewGroup, BotPageInputStatusListener) -> BotPagePromptRouter =
        { viewGroup, inputStatusListener ->
            BotPagePromptBuilder(object : ParentComponent {}).build(
                parentViewGroup = viewGroup,
                listener =
                    object : BotPagePromptInteractor.Listener {
                        // The interactor's tag is ignored, and each relay hands over the
                        // inputStatusListener from the call that built this view, so every built
                        // view reports through its own status listener.
                        override fun primaryButtonClicked(tag: Any) {
                            listener.primaryAction(inputStatusListener)
                        }

                        override fun secondaryButtonClicked(tag: Any) {
                            listener.secondaryAction(inputStatusListener)
                        }

                        // Relayed the same way even when the page sets no tertiary text.
                        override fun tertiaryButtonClicked(tag: Any) {
                            listener.tertiaryAction(inputStatusListener)
                        }
                    },
                botPagePromptParams =
                    BotPagePromptParams(
                        tag = tag,
                        primaryButtonText = buttonText,
                        primaryButtonIconResId = primaryButtonIconResId,
                        secondaryButtonText = secondaryButtonText,
                        secondaryButtonContentDescription = secondaryContentDescription,
                        secondaryButtonStyle = secondaryButtonStyle,
                        tertiaryButtonText = tertiaryButtonText,
                        tertiaryButtonContentDescription = tertiaryContentDescription,
                        tertiaryButtonStyle = tertiaryButtonStyle,
                        layout = layout,
                    ),
            )
        }

    /**
     * Receives one callback per prompt button, each with the status listener of the view that was
     * clicked.
     */
    interface Listener {
        fun primaryAction(inputStatusListener: BotPageInputStatusListener)

        fun secondaryAction(inputStatusListener: BotPageInputStatusListener)

        fun tertiaryAction(inputStatusListener: BotPageInputStatusListener)
    }
}
