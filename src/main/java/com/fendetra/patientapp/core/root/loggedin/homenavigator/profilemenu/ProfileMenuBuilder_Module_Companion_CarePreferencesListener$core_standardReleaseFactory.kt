/*
 * Provides the care preferences screen's listener. Each get() takes the profile menu interactor
 * from the provider and returns a new inner CarePreferencesListener bound to it, so back clicks on
 * that screen detach it through this interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences.CarePreferencesInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `ProfileMenuBuilder_Module_Companion_CarePreferencesListener$core_standardReleaseFactory`(profileMenuInteractorProvider: Provider<ProfileMenuInteractor>) : Factory<CarePreferencesInteractor.Listener> {
  @JvmField
  val profileMenuInteractorProvider: Provider<ProfileMenuInteractor>
  override fun get(): CarePreferencesInteractor.Listener {
    return profileMenuInteractorProvider.get().CarePreferencesListener()
  }

  init {
    this.profileMenuInteractorProvider = profileMenuInteractorProvider
  }
}
