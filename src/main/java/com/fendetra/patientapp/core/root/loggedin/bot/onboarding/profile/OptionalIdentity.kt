/*
 * Casts its input to an optional name and returns it unchanged, letting a stream typed as Any pass
 * straight on.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.google.common.base.Optional

import io.reactivex.functions.Function

internal object OptionalIdentity : Function<Any, Optional<String>> {

  override fun apply(nameAny: Any): Optional<String> {
    return nameAny as Optional<String>
  }
}
