/*
 * Unregisters the monitor's connectivity receiver from the monitor's context, undoing
 * ConnectivityMonitorRegisterConsumer's registration.
 */
package com.fendetra.patientapp.core.network

import io.reactivex.functions.Action

internal class ConnectivityMonitorUnregisterAction(private val monitor: ConnectivityMonitor) : Action {
    override fun run() {
        monitor.context.unregisterReceiver(monitor.connectivityReceiver)
    }
}
