package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import io.reactivex.functions.Predicate

/**
 * Predicate that lets through only Optional strings that hold a value and drops absent ones.
 */
internal object NewInstallCheckerPresentFilter : Predicate<Optional<String>> {
  override fun test(t: Optional<String>): Boolean = t.isPresent
}
