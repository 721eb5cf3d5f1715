/*
 * Supplies the interactor's simple class name as a logger tag. InstanceHolder keeps one shared
 * factory instance because the factory holds no state.
 */
package com.fendetra.patientapp.core.root.loggedin

import dagger.internal.Factory

class `LoggedInBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun get(): String = LoggedInInteractor::class.java.simpleName

  object InstanceHolder {
    @JvmField
    val INSTANCE = `LoggedInBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
  }
}
