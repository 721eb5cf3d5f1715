/*
 * Turns an install-referrer result into an Optional string before asOptional wraps it. Success
 * gives its referrer, NoPlayServices gives an empty string, and any other result gives null.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

internal object NewInstallCheckerReferrerMapper : Function<InstallReferrerChecker.Result, Optional<String>> {
  override fun apply(t: InstallReferrerChecker.Result): Optional<String> =
      when (t) {
        is InstallReferrerChecker.Result.Success -> t.installReferrer
        is InstallReferrerChecker.Result.NoPlayServices -> ""
        else -> null
      }.asOptional()
}
