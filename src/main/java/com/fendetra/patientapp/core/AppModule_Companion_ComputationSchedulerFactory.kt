/*
 * Dagger factory that supplies RxJava's shared computation scheduler. get delegates to the static
 * method, and InstanceHolder keeps one factory instance because the factory needs no inputs.
 */
package com.fendetra.patientapp.core

import dagger.internal.Factory
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class AppModule_Companion_ComputationSchedulerFactory : Factory<Scheduler> {
    override fun get(): Scheduler = computationScheduler()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE: AppModule_Companion_ComputationSchedulerFactory = com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory()
        }
    }

    companion object {
        @JvmStatic
        fun computationScheduler(): Scheduler = Schedulers.computation()
    }
}
