/*
 * Builds the profile menu screen. build inflates the view into the given parent without attaching
 * it, creates a fresh interactor, and hands both, with the parent dependency, to the Dagger
 * component, which returns the router. Component also acts as the parent dependency for the three
 * child screen builders.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences.CarePreferencesBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.PersonalInformationBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class ProfileMenuBuilder(dependency: ParentComponent) : ViewBuilder<ProfileMenuView, ProfileMenuRouter, ProfileMenuBuilder.ParentComponent>(dependency) {
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProfileMenuView {
    // Passing false leaves attaching to the caller; the cast throws if the layout's root is not a
    // ProfileMenuView.
    return inflater.inflate(R.layout._986c_profile_menu, parentViewGroup, false) as ProfileMenuView
  }

  /**
   * Extending the children's ParentComponent interfaces lets this component be passed straight to
   * their builders.
   */
  interface Component : InteractorBaseComponent<ProfileMenuInteractor>, ManageSubscriptionBuilder.ParentComponent, CarePreferencesBuilder.ParentComponent, PersonalInformationBuilder.ParentComponent {
    fun profileMenuRouter(): ProfileMenuRouter
  }

  /**
   * Builds a new [ProfileMenuRouter].
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   */
  fun build(parentViewGroup: ViewGroup): ProfileMenuRouter {
    val view = createView(parentViewGroup)
    val interactor = ProfileMenuInteractor()
    return DaggerProfileMenuBuilder_Component(dependency, view, interactor).profileMenuRouter()
  }

  interface ParentComponent {
  }
}
