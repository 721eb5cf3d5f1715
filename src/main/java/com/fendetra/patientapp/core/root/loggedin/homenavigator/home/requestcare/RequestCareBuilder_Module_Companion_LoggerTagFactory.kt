/*
 * Supplies the logger tag from the module; it needs no inputs, so a single shared instance is kept
 * in InstanceHolder.INSTANCE.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import dagger.internal.Factory

class `RequestCareBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` :
    Factory<String> {
  override fun get(): String = RequestCareBuilder.Module.loggerTag()!!

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE = `RequestCareBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
