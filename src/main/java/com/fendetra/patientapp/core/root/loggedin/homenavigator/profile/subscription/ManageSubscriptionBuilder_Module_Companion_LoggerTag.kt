/*
 * Factory that supplies the interactor class's simple name as a logger tag; InstanceHolder keeps
 * one shared instance, which works because the factory holds no state.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import dagger.internal.Factory

class `ManageSubscriptionBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<Any> {
  override fun get(): Any = ManageSubscriptionInteractor::class.java.simpleName

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE: `ManageSubscriptionBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` =
          `ManageSubscriptionBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
