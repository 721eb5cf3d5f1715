/*
 * Rx mapping function that turns a force-upgrade optional into an optional availability state: a
 * present string yields UnsupportedVersion, and absent yields absent.
 */
package com.fendetra.patientapp.core.sdk

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

@Suppress("UNCHECKED_CAST")
internal object UpgradeNeededOptionalMapper : Function<Any, Optional<ServiceAvailabilityInternal>> {
    override fun apply(needed: Any): Optional<ServiceAvailabilityInternal> {
        // The cast is unchecked, so the Optional's element type is not verified here.
        return (needed as Optional<String>).let {
            if (it.isPresent) ServiceAvailabilityInternal.UnsupportedVersion.asOptional() else Optional.absent()
        }
    }
}
