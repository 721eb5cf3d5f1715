/*
 * A lifecycle contract: start begins the component's work, and stop ends it.
 */
package com.fendetra.patientapp.core.redux.monitor

interface Monitor {
    fun start()
    fun stop()
}
