/*
 * Supplies the logger tag, which is the simple class name of `PurchaseHistoryInteractor`, by
 * delegating to the module's `loggerTag`.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import dagger.internal.Factory

class `PurchaseHistoryBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun `get`(): String = PurchaseHistoryBuilder.Module.loggerTag()

  companion object {
    @JvmStatic
    fun create(): `PurchaseHistoryBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` =
        InstanceHolder.INSTANCE
  }

  /**
   * Holds one stateless factory instance, created on first access, so `create` always returns the
   * same object.
   */
  object InstanceHolder {
    @JvmField
    val INSTANCE: `PurchaseHistoryBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` =
            `PurchaseHistoryBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
  }
}
