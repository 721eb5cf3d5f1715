/*
 * Holds a page's inputs and the dynamic input builder so the bot can build their router later,
 * once it supplies a parent view group.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import android.view.ViewGroup

import com.fendetra.flowrunner.android.components.bot.BotInteractor
import com.fendetra.flowrunner.mobile.Inputs
import com.uber.rib.core.ViewRouter

class DynamicInputBotInput(
    val builder: DynamicInputBuilder,
    val inputs: List<Inputs>
) : BotInteractor.BotInput {
    override fun build(parentView: ViewGroup): ViewRouter<*, *> =
        builder.build(parentView, inputs)
}
