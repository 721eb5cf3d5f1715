package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import io.reactivex.functions.Predicate

/**
 * Predicate that passes when the Optional is absent or holds false; an absent value is treated as
 * false.
 */
internal object NewInstallCheckerNotTrueFilter : Predicate<Optional<Boolean>> {
  override fun test(t: Optional<Boolean>): Boolean = t.or(false).not()
}
