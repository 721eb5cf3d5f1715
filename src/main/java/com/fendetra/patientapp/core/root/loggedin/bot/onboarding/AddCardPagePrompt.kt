/*
 * Builds the add-card onboarding bot page, with a payment icon, an add-a-card primary button and a
 * grey-bordered skip-for-now secondary button. Invoking it with a container builds the prompt and
 * passes button clicks to AddCardListener. That listener adds a result to the accumulated page
 * results: ADD_CARD_HSA when adding a card, SKIP_CARD when skipping. It then asks the driver for
 * the next step and shows that page.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptRouter
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.SecondaryButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar.OnboardingHeaderBarBuilder
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState

class AddCardPagePrompt(
    private val pageResults: List<OnboardingBotDriver.PageResult>,
    private val driver: OnboardingBotDriver
) : (ViewGroup, BotPageInputStatusListener) -> BotPagePromptRouter {

    override fun invoke(
        view: ViewGroup,
        listener: BotPageInputStatusListener
    ): BotPagePromptRouter {
        // A new BotPagePromptBuilder with an empty parent component is made on each invocation,
        // and the listener receives the results already extended with ADD_CARD_HSA.
        return BotPagePromptBuilder(object : BotPagePromptBuilder.ParentComponent {}).build(
            view,
            AddCardListener(pageResults + OnboardingBotDriver.PageResult.ADD_CARD_HSA),
            BotPagePromptBuilder.BotPagePromptParams(
                "",
                driver.context.getString(R.string._986c_add_a_card),
                R.drawable._986c_ic_payment,
                driver.context.getString(R.string._986c_skip_for_now),
                null,
                SecondaryButtonStyle.GREY_BORDER
            )
        )
    }

    /**
     * addCardPageResults carries ADD_CARD_HSA, while the skip path rebuilds from the outer
     * pageResults, so that result never reaches the skip branch.
     */
    inner class AddCardListener(private val addCardPageResults: List<OnboardingBotDriver.PageResult>) :
        BotPagePromptInteractor.Listener {

        /**
         * The header paired with the page reached by adding a card shows a loading bot indicator
         * and a back-button bar whose listener gets the add-card results.
         */
        private val addCardBotHeader: BotHeaderModel = BotHeaderModel(
            botState = BotIndicatorState.LOADING,
            barBuilder = { parentView ->
                driver.onboardingHeaderBarBuilder.build(
                    parentView,
                    OnboardingHeaderBarBuilder.ButtonStyle.BACK,
                    driver.AddCardHeaderListener(addCardPageResults)
                )
            }
        )

        override fun primaryButtonClicked(tag: Any) {
            // When getNextStep returns null, no page is shown and the prompt stays as is.
            driver.getNextStep(addCardPageResults)?.let { driver.showBotPage(it, addCardBotHeader) }
        }

        override fun secondaryButtonClicked(tag: Any) {
            // The outer results plus SKIP_CARD are used, so [A] becomes [A, SKIP_CARD], and the
            // next page is shown without the add-card header.
            driver.getNextStep(pageResults + OnboardingBotDriver.PageResult.SKIP_CARD)
                ?.let { driver.showBotPage(it) }
        }

        /**
         * There is no third action on this page, so clicks are ignored.
         */
        override fun tertiaryButtonClicked(tag: Any) {
        }
    }
}
