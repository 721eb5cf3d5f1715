/*
 * Turns every network banner into false without reading it, so a banner stream can feed Boolean
 * consumers.
 */
package com.fendetra.patientapp.core.root

import com.fendetra.patientapp.core.root.RootInteractor.NetworkBanner
import io.reactivex.functions.Function

/** Maps banner to false */
internal object BannerFalseMapper : Function<NetworkBanner, Boolean> {
  override fun apply(banner: NetworkBanner): Boolean = false
}
