/*
 * Stores the Analytics.newInstall flag as true through the persistence service and, once that
 * completes, emits the string held by the incoming Optional.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class NewInstallCheckerSetNewInstall(private val checker: NewInstallChecker)
  : Function<Optional<String>, SingleSource<String>> {
  override fun apply(t: Optional<String>): SingleSource<String> {
    // The Optional must be present: t.get() runs when this chain is built, before the flag is
    // saved.
    val newInstall = checker.persistenceService.setValue("Analytics.newInstall", true)
        .andThen(Single.just(t.get()))
    return newInstall
  }
}
