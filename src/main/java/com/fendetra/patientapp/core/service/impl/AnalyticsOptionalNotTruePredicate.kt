/*
 * Filters on an Optional flag, so only a flag equal to true.asOptional() is rejected and every
 * other value passes.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Predicate

object AnalyticsOptionalNotTruePredicate : Predicate<Optional<*>> {
  override fun test(flag: Optional<*>): Boolean {
    return flag != true.asOptional()
  }
}
