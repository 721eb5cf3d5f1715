/*
 * Maps the dismissed flag for a captured banner payload to an Optional. A banner dismissed earlier
 * becomes absent, and any other banner is wrapped so it can be shown.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.BannerPayload
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

class DismissedToOptionalFunction(private val payload: BannerPayload) : Function<Boolean, Optional<BannerPayload>> {
    override fun apply(previouslyDismissed: Boolean): Optional<BannerPayload> {
        return if (previouslyDismissed) {
            Optional.absent()
        } else {
            payload.asOptional()
        }
    }
}
