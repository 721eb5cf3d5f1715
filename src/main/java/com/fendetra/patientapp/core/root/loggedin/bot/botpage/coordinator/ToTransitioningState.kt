/*
 * Maps any Unit to IS_TRANSITIONING, letting a Unit signal become that presentation state.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState

import io.reactivex.functions.Function

internal object ToTransitioningState : Function<Unit, BotPagePresentationState> {
    override fun apply(unit: Unit) = BotPagePresentationState.IS_TRANSITIONING
}
