/*
 * Rx mapping function that turns a clinic-closed boolean into an optional availability state: true
 * yields ClinicClosed, and false yields absent, so no state is produced.
 */
package com.fendetra.patientapp.core.sdk

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

@Suppress("UNCHECKED_CAST")
internal object ClinicClosedOptionalMapper : Function<Any, Optional<ServiceAvailabilityInternal>> {
    override fun apply(closed: Any): Optional<ServiceAvailabilityInternal> {
        // The input is typed as Any, so a non-Boolean value throws ClassCastException here.
        return (closed as Boolean).let {
            if (it) ServiceAvailabilityInternal.ClinicClosed.asOptional() else Optional.absent()
        }
    }
}
