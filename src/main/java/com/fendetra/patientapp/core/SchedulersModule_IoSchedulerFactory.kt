/*
 * Dagger factory for the io Scheduler. get() goes through the static helper, which calls
 * ioScheduler() on the stored module on every call, and nothing is cached.
 */
package com.fendetra.patientapp.core

import dagger.internal.Factory

import io.reactivex.Scheduler

class `SchedulersModule_IoScheduler$core_standardReleaseFactory` : Factory<Scheduler> {
  @JvmField val module: SchedulersModule

  constructor(module: SchedulersModule) {
    this.module = module
  }

  override fun get(): Scheduler = `ioScheduler$core_standardRelease`(module)

  companion object {
    @JvmStatic
    fun `ioScheduler$core_standardRelease`(instance: SchedulersModule): Scheduler =
        instance.ioScheduler()
  }
}
