package com.fendetra.patientapp.core.root.loggedin.checkinflow.bot

/**
 * Drives BotIndicatorView: each state picks an animation and a spoken description.
 */
enum class BotIndicatorState {
    /**
     * The bot is not present, probably because we're in the middle of some other purpose.
     */
    RESTING,

    /**
     * We're waiting on a response from the patient.
     */
    AWAITING_INPUT,

    /**
     * The bot has a message ready but hasn't shown it yet.
     */
    PULSING,

    /**
     * The app is waiting on a response from the server.
     */
    LOADING,
}
