/*
 * Supplies the logger tag String by delegating each get to LoginBuilder.Module.loggerTag; having
 * no state, it is shared through the single INSTANCE in InstanceHolder.
 */
package com.fendetra.patientapp.core.root.loggedout.login

import dagger.internal.Factory

/**
 * A [Factory] providing the logger tag of [LoginInteractor].
 */
class `LoginBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun get(): String = LoginBuilder.Module.loggerTag()

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE: `LoginBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` =
          `LoginBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
