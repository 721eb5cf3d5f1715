/*
 * Wraps each provider profile passing through an RxJava stream in a Guava Optional by calling the
 * project's asOptional extension on it.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

object AsOptionalProfileFunction : Function<UIProviderProfile, Optional<UIProviderProfile>> {
    override fun apply(profile: UIProviderProfile) = profile.asOptional()
}
