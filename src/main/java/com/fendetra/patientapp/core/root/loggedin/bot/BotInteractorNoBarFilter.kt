/*
 * Maps a header model to true exactly when its bar builder is null, using one stateless shared
 * instance.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel

import io.reactivex.functions.Function

object BotInteractorNoBarFilter : Function<BotHeaderModel, Boolean> {
    override fun apply(model: BotHeaderModel): Boolean = model.barBuilder == null
}
