/*
 * Forwards each received banner, NONE included, unchanged to the root presenter, with no filtering
 * or mapping of its own.
 */
package com.fendetra.patientapp.core.root

import com.fendetra.patientapp.core.root.RootInteractor.NetworkBanner
import io.reactivex.functions.Consumer

/** Shows the given network banner */
internal class NetworkBannerDisplayConsumer(private val interactor: RootInteractor) :
  Consumer<NetworkBanner> {

  override fun accept(banner: NetworkBanner) {
    interactor.presenter.showNetworkBanner(banner)
  }
}
