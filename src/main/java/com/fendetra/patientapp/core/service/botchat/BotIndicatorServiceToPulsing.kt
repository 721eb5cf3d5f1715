/*
 * Turns a Unit signal into the PULSING indicator state; the signal carries no data.
 */
package com.fendetra.patientapp.core.service.botchat

import io.reactivex.functions.Function

internal object BotIndicatorServiceToPulsing : Function<Unit, BotIndicatorState> {
  override fun apply(signal: Unit): BotIndicatorState = BotIndicatorState.PULSING
}
