/*
 * Turns an id, a list of messages, prompt parameters and up to three optional click handlers into
 * a BotPageModel. The model holds a lambda that builds the prompt view only when it is called with
 * a ViewGroup and a BotPageInputStatusListener. Each call to that lambda creates a new prompt
 * builder and a new BotPagePromptListener. The listener sends each button click to the matching
 * handler and passes the page's status listener along. Both factories are parameters with
 * defaults, so a caller can supply its own.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.pagemodel

import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel

class BotPageInputPrompt(
    val id: String,
    val messages: List<String>,
    val botPagePromptParams: BotPagePromptBuilder.BotPagePromptParams,
    val primaryClicked: ((BotPageInputStatusListener) -> Unit)? = null,
    val secondaryClicked: ((BotPageInputStatusListener) -> Unit)? = null,
    val tertiaryClicked: ((BotPageInputStatusListener) -> Unit)? = null
) {

    /**
     * Returns the model at once without building any view; the prompt builder and click listener
     * are created inside the lambda each time BotPageModel calls it.
     */
    fun build(
        botPagePromptBuilderBuilder: (BotPagePromptBuilder.ParentComponent) -> BotPagePromptBuilder = { parentComponent -> BotPagePromptBuilder(parentComponent) },
        botPagePromptListenerBuilder: BotPagePromptListenerBuilder = BotPagePromptListenerBuilder()
    ): BotPageModel {
        return BotPageModel(
            id,
            messages,
            { viewGroup, botPageInputStatusListener ->

                val botPagePromptBuilder = botPagePromptBuilderBuilder(object : BotPagePromptBuilder.ParentComponent {})

                // Whatever this build returns becomes the lambda's result, which is what
                // BotPageModel gets for the page's view.
                botPagePromptBuilder.build(
                    viewGroup,
                    botPagePromptListenerBuilder.build(botPageInputStatusListener, primaryClicked, secondaryClicked, tertiaryClicked),
                    botPagePromptParams
                )
            }
        )
    }

    class BotPagePromptListenerBuilder() {

        fun build(
            botPageInputStatusListener: BotPageInputStatusListener,
            primaryClicked: ((BotPageInputStatusListener) -> Unit)?,
            secondaryClicked: ((BotPageInputStatusListener) -> Unit)?,
            tertiaryClicked: ((BotPageInputStatusListener) -> Unit)?
        ): BotPagePromptListener {
            return BotPagePromptListener(botPageInputStatusListener, primaryClicked, secondaryClicked, tertiaryClicked)
        }

    }

    /**
     * Keeps the page's status listener so a handler can report input status back to the page when
     * its button is pressed.
     */
    class BotPagePromptListener(
        val botPageInputStatusListener: BotPageInputStatusListener,
        val primaryClicked: ((BotPageInputStatusListener) -> Unit)?,
        val secondaryClicked: ((BotPageInputStatusListener) -> Unit)?,
        val tertiaryClicked: ((BotPageInputStatusListener) -> Unit)?
    ): BotPagePromptInteractor.Listener {
        /**
         * The tag is ignored; a null handler makes the click do nothing.
         */
        override fun primaryButtonClicked(tag: Any) {
            primaryClicked?.invoke(botPageInputStatusListener)
        }

        override fun secondaryButtonClicked(tag: Any) {
            secondaryClicked?.invoke(botPageInputStatusListener)
        }

        override fun tertiaryButtonClicked(tag: Any) {
            tertiaryClicked?.invoke(botPageInputStatusListener)
        }
    }

}
