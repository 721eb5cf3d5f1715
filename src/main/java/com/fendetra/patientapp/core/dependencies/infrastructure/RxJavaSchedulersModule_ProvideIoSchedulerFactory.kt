/*
 * Factory that returns the io Scheduler on each get() by calling
 * RxJavaSchedulersModule.provideIoScheduler. Schedulers.io() hands back the same shared scheduler
 * every time, so no scheduler is created per call.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import dagger.internal.Factory

import io.reactivex.Scheduler

class `RxJavaSchedulersModule_ProvideIoScheduler$core_standardReleaseFactory`(
  val module: RxJavaSchedulersModule
) : Factory<Scheduler> {
  override fun get(): Scheduler {
    return module.provideIoScheduler()
  }

  companion object {
    @JvmStatic
    fun create(
      module: RxJavaSchedulersModule
    ): `RxJavaSchedulersModule_ProvideIoScheduler$core_standardReleaseFactory` = `RxJavaSchedulersModule_ProvideIoScheduler$core_standardReleaseFactory`(module)
  }
}
