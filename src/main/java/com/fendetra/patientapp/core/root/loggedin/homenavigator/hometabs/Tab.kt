package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

/** The tabs available in the home view. This is used both by [HomeTabsInteractor] and [HomeTabsView]. */
enum class Tab {
  /**
   * PROFILE_MANAGE_SUBSCRIPTION has no button of its own and shares the profile button.
   */
  HOME, CARE_PLANS, PROFILE, PROFILE_MANAGE_SUBSCRIPTION, SETTINGS;

  /**
   * An empty companion lets extension functions be declared on Tab.Companion.
   */
  companion object
}
