/*
 * Maps any Unit to WILL_PRESENT, letting a Unit signal become that presentation state.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState

import io.reactivex.functions.Function

internal object ToWillPresentState : Function<Unit, BotPagePresentationState> {
    override fun apply(unit: Unit) = BotPagePresentationState.WILL_PRESENT
}
