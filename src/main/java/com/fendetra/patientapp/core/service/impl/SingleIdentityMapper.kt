/*
 * Returns the given Single unchanged, serving as an identity RxJava Function.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.Single
import io.reactivex.functions.Function

object SingleIdentityMapper : Function<Single<Any>, Single<Any>> {
    override fun apply(result: Single<Any>): Single<Any> {
        return result
    }
}
