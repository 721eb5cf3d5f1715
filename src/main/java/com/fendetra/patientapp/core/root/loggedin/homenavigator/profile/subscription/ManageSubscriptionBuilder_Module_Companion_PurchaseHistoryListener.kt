/*
 * Factory that returns a fresh PurchaseHistoryListener made from the provided interactor on each
 * get, tying purchase-history callbacks to that interactor instance.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import dagger.internal.Factory

import javax.inject.Provider

class `ManageSubscriptionBuilder_Module_Companion_PurchaseHistoryListener$core_standardReleaseFactory`(
  val manageSubscriptionInteractorProvider: Provider<ManageSubscriptionInteractor>
) : Factory<Any> {
  override fun get(): Any =
      manageSubscriptionInteractorProvider.get().PurchaseHistoryListener()
}
