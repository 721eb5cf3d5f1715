/*
 * Is the complement of NetworkErrorBannerFilter, so one banner stream can be split into an error
 * branch and a non-error branch.
 */
package com.fendetra.patientapp.core.root

import com.fendetra.patientapp.core.root.RootInteractor.NetworkBanner
import io.reactivex.functions.Predicate

/** Passes every banner except [NetworkBanner.ERROR] */
internal object NotErrorBannerFilter : Predicate<NetworkBanner> {
  override fun test(banner: NetworkBanner): Boolean = banner != NetworkBanner.ERROR
}
