/*
 * Provides a logging tag equal to ProfileMenuInteractor's simple class name;
 * InstanceHolder.INSTANCE holds one shared factory for reuse.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import dagger.internal.Factory

class `ProfileMenuBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String?> {
  override fun get(): String {
    return ProfileMenuInteractor::class.java.simpleName
  }

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE = `ProfileMenuBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
