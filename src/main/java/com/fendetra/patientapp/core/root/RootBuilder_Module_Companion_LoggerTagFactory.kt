/*
 * Dagger factory supplying the logger tag string, which is RootInteractor's simple class name.
 */
package com.fendetra.patientapp.core.root

import dagger.internal.Factory

class `RootBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun get(): String = RootBuilder.Module.loggerTag()

  /**
   * Holds one shared, stateless instance of this factory.
   */
  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE = `RootBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
