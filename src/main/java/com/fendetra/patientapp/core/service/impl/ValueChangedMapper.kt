/*
 * Drops the changed key, turning each notice into a bare Unit.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

internal object ValueChangedMapper : Function<String, Unit> {
  override fun apply(key: String) = Unit
}
