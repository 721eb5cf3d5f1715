/*
 * Dagger factory that yields the main-thread Scheduler. get() and the static helper both end in a
 * call to mainThreadScheduler() on the given module, and no result is kept between calls.
 */
package com.fendetra.patientapp.core

import dagger.internal.Factory

import io.reactivex.Scheduler

class `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory` : Factory<Scheduler> {
  @JvmField val module: SchedulersModule

  constructor(module: SchedulersModule) {
    this.module = module
  }

  override fun get(): Scheduler = `mainThreadScheduler$core_standardRelease`(module)

  companion object {
    @JvmStatic
    fun `mainThreadScheduler$core_standardRelease`(instance: SchedulersModule): Scheduler =
        instance.mainThreadScheduler()
  }
}
