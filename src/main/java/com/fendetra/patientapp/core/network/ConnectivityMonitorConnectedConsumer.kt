/*
 * Pushes each received connectivity flag into the monitor's _isConnected subject through onNext.
 */
package com.fendetra.patientapp.core.network

import io.reactivex.functions.Consumer

internal class ConnectivityMonitorConnectedConsumer(private val monitor: ConnectivityMonitor) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        monitor._isConnected.onNext(t)
    }
}
