/*
 * Emits true or false on each connectivity broadcast; as a PublishSubject, it replays nothing to
 * late subscribers.
 */
package com.fendetra.patientapp.core.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import io.reactivex.subjects.PublishSubject

class ConnectivityReceiver : BroadcastReceiver() {

  val isConnectedSubject: PublishSubject<Boolean> = PublishSubject.create()

  override fun onReceive(context: Context?, intent: Intent) {
    // A missing no-connectivity extra counts as connected.
    val isConnected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
    isConnectedSubject.onNext(isConnected)
  }
}
