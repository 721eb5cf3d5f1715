/*
 * Supplies the logger tag as the interactor's simple class name. It holds no state, so
 * InstanceHolder keeps one shared instance.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import dagger.internal.Factory

class `LoginPhoneBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun get(): String {
    return LoginPhoneInteractor::class.java.simpleName
  }

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE = `LoginPhoneBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
