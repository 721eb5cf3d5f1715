/*
 * Turns an install instance id into a stream of feature-flag users, mapping each account id the
 * service emits through the user-building function with that instance id. A null instance id
 * throws.
 */
package com.fendetra.patientapp.core.service.impl

import com.launchdarkly.android.LDUser
import io.reactivex.Observable
import io.reactivex.functions.Function

class FeatureFlagServiceImplAccountFunction(private val impl: FeatureFlagServiceImpl) : Function<String?, Observable<LDUser>> {
    @Throws(java.lang.Exception::class)
    override fun apply(instanceId: String?): Observable<LDUser> {
        return impl.accountId.map(FeatureFlagServiceImplUserFunction(impl, instanceId!!))
    }
}
