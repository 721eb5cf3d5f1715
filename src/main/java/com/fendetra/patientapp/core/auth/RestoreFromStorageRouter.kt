/*
 * Starts a restore from storage for the held patient identifier. It is routed to the new service
 * when the flag is true and to the old service otherwise, and that service's result is returned as
 * is.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal
import io.reactivex.functions.Function

class RestoreFromStorageRouter(
    val service: FeatureFlaggedAuthService,
    val internal: PatientIdentifierInternal
) : Function<Boolean /* isNewAuthFlow */, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) service.newService.restoreFromStorage(internal)
        else service.oldService.restoreFromStorage(internal)
    }
}
