/*
 * Emits a RegistrationCompleted analytics event for each value that arrives, whatever the Optional
 * holds.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import io.reactivex.functions.Consumer

class AnalyticsRegistrationCompletedConsumer(private val impl: AnalyticsServiceImpl) : Consumer<Optional<*>> {
  override fun accept(maybeRegistration: Optional<*>) {
    impl.emit("RegistrationCompleted")
  }
}
