/*
 * Handles an OutsideScopeException by writing a debug log line with its message under the
 * activity's TAG. Because accept returns normally, the exception is not rethrown and stops here.
 */
package com.fendetra.patientapp.core

import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.autodispose.OutsideScopeException

import io.reactivex.functions.Consumer

class OutsideScopeLogConsumer(private val activity: MainActivity) : Consumer<OutsideScopeException> {
  override fun accept(exception: OutsideScopeException) {
    SDK98point6Internal.component.clientLogService().logger(activity.TAG).debug("Caught and suppressed OutsideLifecycleException: " + exception.localizedMessage)
  }
}
