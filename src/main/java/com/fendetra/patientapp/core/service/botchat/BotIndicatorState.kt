/*
 * States the bot indicator can take, emitted by BotIndicatorService streams.
 */
package com.fendetra.patientapp.core.service.botchat

enum class BotIndicatorState {
    RESTING, AWAITING_INPUT, PULSING, LOADING
}
