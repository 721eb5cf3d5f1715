package com.fendetra.flowdriver.signals

/**
 * Signals a change of state from the driver to the controller.
 */
interface Signal
