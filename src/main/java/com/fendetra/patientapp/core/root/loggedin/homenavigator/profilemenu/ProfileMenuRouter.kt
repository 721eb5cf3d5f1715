/*
 * Manages the three screens opened from the profile menu: subscription management, care
 * preferences and personal information. Each nullable router field also records whether its child
 * is attached. An attach method builds the child from its builder, attaches it to the RIB tree and
 * adds its view. The matching detach method undoes both steps and clears the field. The click
 * consumers in this package call the attach methods.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences.CarePreferencesBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences.CarePreferencesRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.PersonalInformationBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.PersonalInformationRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionRouter
import com.uber.rib.core.ViewRouter

class ProfileMenuRouter(
  view: ProfileMenuView,
  interactor: ProfileMenuInteractor,
  component: ProfileMenuBuilder.Component,
  val manageSubscriptionBuilder: ManageSubscriptionBuilder,
  val carePreferencesBuilder: CarePreferencesBuilder,
  val personalInformationBuilder: PersonalInformationBuilder,
  fullScreenView: ViewGroup
) : ViewRouter<ProfileMenuView, ProfileMenuInteractor>(view, interactor, component) {

  var manageSubscription: ManageSubscriptionRouter? = null
  var carePreferences: CarePreferencesRouter? = null
  var personalInformation: PersonalInformationRouter? = null

  fun attachManageSubscription() {
    // The null check makes repeated attach calls, such as quick double taps, do nothing until the
    // matching detach clears the field.
    if (manageSubscription == null) {
      manageSubscription = manageSubscriptionBuilder.build(view)
      attachChild(manageSubscription!!)
      view.addView(manageSubscription!!.view)
    }
  }

  fun detachManageSubscription() {
    manageSubscription?.let {
      detachChild(it)
      view.removeView(it.view)
    }
    // The field is cleared after the let block so that a later attach builds a fresh child; when
    // it is already null, the call changes nothing.
    manageSubscription = null
  }

  fun attachCarePreferences() {
    if (carePreferences == null) {
      carePreferences = carePreferencesBuilder.build(view)
      attachChild(carePreferences!!)
      view.addView(carePreferences!!.view)
    }
  }

  fun detachCarePreferences() {
    carePreferences?.let {
      detachChild(it)
      view.removeView(it.view)
    }
    carePreferences = null
  }

  fun attachPersonalInformation() {
    if (personalInformation == null) {
      personalInformation = personalInformationBuilder.build(view)
      attachChild(personalInformation!!)
      view.addView(personalInformation!!.view)
    }
  }

  fun detachPersonalInformation() {
    personalInformation?.let {
      detachChild(it)
      view.removeView(it.view)
    }
    personalInformation = null
  }
}
