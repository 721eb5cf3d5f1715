/*
 * Flowable transformer that shifts each emission later by a fixed number of milliseconds, timed on
 * the given scheduler; this delay overload does not delay errors.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class DelayFlowableFunction<T : Any>(private val delay: Long, private val computationScheduler: Scheduler): Function<Flowable<T>, Flowable<T>> {

    override fun apply(source: Flowable<T>): Flowable<T>? {
        return source.delay(delay, TimeUnit.MILLISECONDS, computationScheduler)
    }
}
