/*
 * Hands each received banner unchanged to the root presenter and behaves the same as
 * NetworkBannerDisplayConsumer.
 */
package com.fendetra.patientapp.core.root

import com.fendetra.patientapp.core.root.RootInteractor.NetworkBanner
import io.reactivex.functions.Consumer

/** Shows the given network banner */
internal class NetworkBannerShowConsumer(private val interactor: RootInteractor) :
  Consumer<NetworkBanner> {

  override fun accept(banner: NetworkBanner) {
    interactor.presenter.showNetworkBanner(banner)
  }
}
