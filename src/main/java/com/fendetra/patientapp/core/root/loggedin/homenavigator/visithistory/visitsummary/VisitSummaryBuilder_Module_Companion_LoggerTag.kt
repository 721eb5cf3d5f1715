/*
 * Supplies the simple class name of VisitSummaryInteractor as a string tag, through one shared
 * factory instance held in InstanceHolder.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import dagger.internal.Factory

class `VisitSummaryBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<Any> {
  override fun `get`(): Any {
    return VisitSummaryInteractor::class.java.simpleName
  }

  object InstanceHolder {
    @JvmField
    val INSTANCE = `VisitSummaryBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
  }
}
