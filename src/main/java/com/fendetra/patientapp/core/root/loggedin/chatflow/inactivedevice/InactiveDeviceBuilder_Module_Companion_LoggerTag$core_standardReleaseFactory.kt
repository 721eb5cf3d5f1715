/*
 * Dagger factory for the logger tag: get calls the module's loggerTag on every call, and
 * InstanceHolder keeps one shared, stateless factory.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice

import dagger.internal.Factory

class `InactiveDeviceBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun get(): String {
    val result = InactiveDeviceBuilder.Module.loggerTag()
    return result
  }

  object InstanceHolder {
    @JvmField
    val INSTANCE = `InactiveDeviceBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
  }
}
