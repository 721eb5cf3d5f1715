/*
 * Maps any incoming indicator state to LOADING and ignores the value it receives.
 */
package com.fendetra.patientapp.core.service.botchat

import io.reactivex.functions.Function

internal object BotIndicatorServiceToLoading : Function<BotIndicatorState, BotIndicatorState> {
  override fun apply(state: BotIndicatorState): BotIndicatorState = BotIndicatorState.LOADING
}
