/*
 * Turns an accept-terms response into the name to keep. Success returns the name given at
 * construction and failure returns absent, so later steps treat a failed accept the same as no
 * name.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.AcceptTermsFailure
import com.fendetra.patientapp.core.service.AcceptTermsResponse
import com.fendetra.patientapp.core.service.AcceptTermsSuccess

import io.reactivex.functions.Function

internal class AcceptTermsResultMapper constructor(private val optionalName: Optional<String>) : Function<Any, Optional<String>> {
  override fun apply(any: Any): Optional<String> {
    return when (any as AcceptTermsResponse) {
      is AcceptTermsSuccess -> optionalName
      is AcceptTermsFailure -> Optional.absent()
    }
  }
}
