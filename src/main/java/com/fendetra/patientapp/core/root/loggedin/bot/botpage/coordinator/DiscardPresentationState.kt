/*
 * Maps any presentation state to Unit, dropping its value, so only the fact of an emission
 * remains.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState

import io.reactivex.functions.Function

internal object DiscardPresentationState : Function<BotPagePresentationState, Unit> {
    override fun apply(state: BotPagePresentationState) { }
}
