/*
 * Lets only ERROR banners through and is the exact complement of NotErrorBannerFilter.
 */
package com.fendetra.patientapp.core.root

import com.fendetra.patientapp.core.root.RootInteractor.NetworkBanner
import io.reactivex.functions.Predicate

internal object NetworkErrorBannerFilter : Predicate<NetworkBanner> {
  override fun test(banner: NetworkBanner): Boolean = banner == NetworkBanner.ERROR
}
