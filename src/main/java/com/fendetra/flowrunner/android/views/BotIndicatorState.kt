package com.fendetra.flowrunner.android.views

/**
 * The different animation states for the BotIndicatorView
 */
enum class BotIndicatorState {
    /**
     * RESTING picks its transition clip from the state it leaves.
     */
    RESTING,
    AWAITING_INPUT,
    PULSING,
    LOADING,
}
