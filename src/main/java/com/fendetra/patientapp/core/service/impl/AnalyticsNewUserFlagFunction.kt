/*
 * Ignores the registration value, stores true under Analytics.newUser in persistence, and returns
 * whatever setValue returns.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import io.reactivex.functions.Function

class AnalyticsNewUserFlagFunction(private val impl: AnalyticsServiceImpl) : Function<Optional<*>, Any> {
  override fun apply(registration: Optional<*>) = impl.persistenceService.setValue("Analytics.newUser", true)
}
