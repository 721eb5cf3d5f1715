/*
 * Dagger Factory that returns whatever the DrLettersImpl provider gives on each get(), unchanged,
 * so any scoping comes from that provider alone.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.components.careplan.letters.DrLettersImpl

import dagger.internal.Factory

import javax.inject.Provider

class `VisitSummaryBuilder_Module_Companion_DrLetter$core_standardReleaseFactory`(
  val drLettersProvider: Provider<DrLettersImpl>
) : Factory<DrLettersImpl> {
  override fun get(): DrLettersImpl {
    val drLetters = drLettersProvider.get()
    return drLetters
  }
}
