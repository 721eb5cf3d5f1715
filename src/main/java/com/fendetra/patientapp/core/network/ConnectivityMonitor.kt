/*
 * Turns connectivity broadcasts into an Observable of Boolean by relaying the receiver's subject
 * into a BehaviorSubject that remembers the latest state. The broadcast receiver is registered
 * when the source is subscribed and unregistered when that subscription ends.
 */
package com.fendetra.patientapp.core.network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ConnectivityMonitor(internal val context: Context, internal val connectivityReceiver: ConnectivityReceiver = ConnectivityReceiver()) {
  internal val _isConnected = BehaviorSubject.create<Boolean>()

  init {
    // This relay lives as long as the monitor, so the last state survives while the receiver is
    // unregistered.
    connectivityReceiver.isConnectedSubject.subscribe { _isConnected.onNext(it) }
  }

  val connectionChanges: Observable<Boolean> = run {
    // hide() keeps subscribers from casting back to the subject and pushing values.
    val source = _isConnected.hide()
        .doOnSubscribe { registerReceiver() }
        .doFinally { unregisterReceiver() }

    source.shareAndRepeatLast()
  }

  private fun registerReceiver() {
    val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    context.registerReceiver(connectivityReceiver, filter)
  }

  private fun unregisterReceiver() {
    context.unregisterReceiver(connectivityReceiver)
  }
}
