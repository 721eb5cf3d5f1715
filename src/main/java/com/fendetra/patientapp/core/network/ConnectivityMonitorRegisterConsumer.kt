/*
 * Registers the monitor's connectivity receiver for CONNECTIVITY_ACTION broadcasts on the
 * monitor's context each time it receives a Disposable, which it otherwise ignores;
 * ConnectivityMonitorUnregisterAction removes that registration.
 */
package com.fendetra.patientapp.core.network

import android.content.IntentFilter
import android.net.ConnectivityManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ConnectivityMonitorRegisterConsumer(private val monitor: ConnectivityMonitor) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        val intentFilter = IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION
        )
        monitor.context.registerReceiver(monitor.connectivityReceiver, intentFilter)
    }
}
