/*
 * Supplies the logger tag as the interactor's simple class name, so get() returns
 * "CheckInFlowInteractor"; InstanceHolder keeps the single shared factory.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory

class `CheckInFlowBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun get(): String = CheckInFlowInteractor::class.java.simpleName

  class InstanceHolder {
    companion object {
      @JvmField val INSTANCE = `CheckInFlowBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
