package com.fendetra.flowrunner.android.rib

/**
 * The flow screen's presenter: the FlowView itself, which holds the bot's view.
 */
interface FlowPresenter
