/*
 * Debug-logs both network flags on each emission and leaves the UI untouched.
 */
package com.fendetra.patientapp.core.root

import io.reactivex.functions.Consumer

/** Logs the network state behind the banner */
internal class NetworkBannerLogConsumer(private val interactor: RootInteractor) :
  Consumer<Pair<Boolean, Boolean>> {

  override fun accept(banner: Pair<Boolean, Boolean>) {
    // First is isConnected and second is hasError, the same order NetworkBannerMapper reads.
    val (isConnected, hasError) = banner
    interactor.logger.debug("Network banner isConnected=$isConnected hasError=$hasError")
  }
}
