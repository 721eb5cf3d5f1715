/*
 * Sets the banner back to NONE each time a Unit signal arrives, for streams that carry no value.
 */
package com.fendetra.patientapp.core.root

import io.reactivex.functions.Consumer

/** Hides the network banner */
internal class NetworkBannerResetConsumer(private val interactor: RootInteractor) :
  Consumer<Unit> {

  override fun accept(nothing: Unit) {
    interactor.presenter.showNetworkBanner(RootInteractor.NetworkBanner.NONE)
  }
}
