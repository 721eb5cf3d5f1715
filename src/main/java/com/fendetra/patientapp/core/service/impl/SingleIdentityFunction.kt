/*
 * Returns the given Single unchanged, serving as a no-op transform step.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.Single
import io.reactivex.functions.Function

object SingleIdentityFunction: Function<Single<Any>, Single<Any>> {
    override fun apply(single: Single<Any>): Single<Any> {
        return single
    }
}
