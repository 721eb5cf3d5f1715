/*
 * Sets the banner to NONE on every emission and ignores the connectivity value it receives.
 */
package com.fendetra.patientapp.core.root

import io.reactivex.functions.Consumer

/** Hides the network banner */
internal class NetworkBannerClearConsumer(private val interactor: RootInteractor) :
  Consumer<Boolean> {

  override fun accept(isConnected: Boolean) {
    interactor.presenter.showNetworkBanner(RootInteractor.NetworkBanner.NONE)
  }
}
