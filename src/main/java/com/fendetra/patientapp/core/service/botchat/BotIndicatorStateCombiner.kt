package com.fendetra.patientapp.core.service.botchat

/**
 * Returns a [BotIndicatorState.AWAITING_INPUT] where 1st arg is true
 * regardless of the 2nd argument, otherwise returns 2nd argument.
 */
internal val BotIndicatorStateCombiner = {
    b: Boolean, s: BotIndicatorState -> if (b) BotIndicatorState.AWAITING_INPUT else s
}
