/*
 * Supplies the interactor class's simple name as a String. The factory keeps no state, so
 * InstanceHolder offers one shared instance of it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import dagger.internal.Factory

public class `LiveVideoBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun get(): String = LiveVideoInteractor::class.java.simpleName

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: `LiveVideoBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` =
        `LiveVideoBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
  }
}
