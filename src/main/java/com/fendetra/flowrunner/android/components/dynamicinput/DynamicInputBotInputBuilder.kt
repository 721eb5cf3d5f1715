package com.fendetra.flowrunner.android.components.dynamicinput

import com.fendetra.flowrunner.android.components.bot.BotInteractor
import com.fendetra.flowrunner.mobile.Inputs

/**
 * Wraps a page's inputs for the bot, which builds their views once it has a parent for them.
 */
class DynamicInputBotInputBuilder(val builder: DynamicInputBuilder) {
    fun build(inputs: List<Inputs>): BotInteractor.BotInput = DynamicInputBotInput(builder, inputs)
}
