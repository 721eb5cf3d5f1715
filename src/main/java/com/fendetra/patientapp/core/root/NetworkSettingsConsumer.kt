/*
 * On each Unit emission, delegates to the interactor's intent launcher and keeps no state of its
 * own.
 */
package com.fendetra.patientapp.core.root

import io.reactivex.functions.Consumer

/** Opens the network settings */
internal class NetworkSettingsConsumer(private val interactor: RootInteractor) :
  Consumer<Unit> {

  override fun accept(t: Unit) {
    interactor.intentLauncher.startNetworkSettingsIntent()
  }
}
