/*
 * Factory that supplies the @LoggerTag string: get() returns Module.loggerTag(), the interactor's
 * simple class name, and InstanceHolder.INSTANCE is one shared instance with no state.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import dagger.internal.Factory

public class `ProfileSetupBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  public override fun get(): String = ProfileSetupBuilder.Module.loggerTag()

  public class InstanceHolder {
    public companion object {
      @JvmField
      public val INSTANCE: `ProfileSetupBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` =
          `ProfileSetupBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
