/*
 * Provides the manage subscription screen's listener. Each get() takes the profile menu interactor
 * from the provider and returns a new inner ManageSubscriptionListener bound to it, so when that
 * screen finishes, the interactor detaches it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `ProfileMenuBuilder_Module_Companion_ManageSubscriptionListener$core_standardReleaseFactory`(profileMenuInteractorProvider: Provider<ProfileMenuInteractor>) : Factory<ManageSubscriptionInteractor.Listener> {
  @JvmField
  val profileMenuInteractorProvider: Provider<ProfileMenuInteractor>
  override fun get(): ManageSubscriptionInteractor.Listener {
    return profileMenuInteractorProvider.get().ManageSubscriptionListener()
  }

  init {
    this.profileMenuInteractorProvider = profileMenuInteractorProvider
  }
}
