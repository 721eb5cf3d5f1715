/*
 * Reduces the connectivity and error flags to a single banner, with lost connectivity taking
 * precedence over an error.
 */
package com.fendetra.patientapp.core.root

import com.fendetra.patientapp.core.root.RootInteractor.NetworkBanner
import io.reactivex.functions.Function

/** Maps isConnected / hasError to [NetworkBanner] */
internal object NetworkBannerMapper : Function<Pair<Boolean, Boolean>, NetworkBanner> {
  override fun apply(banner: Pair<Boolean, Boolean>): NetworkBanner {
    val (isConnected, hasError) = banner
    // Order matters: (false, true) yields NO_INTERNET, (true, true) yields ERROR, and (true,
    // false) yields NONE.
    return when {
      !isConnected -> RootInteractor.NetworkBanner.NO_INTERNET
      hasError -> RootInteractor.NetworkBanner.ERROR
      else -> RootInteractor.NetworkBanner.NONE
    }
  }
}
