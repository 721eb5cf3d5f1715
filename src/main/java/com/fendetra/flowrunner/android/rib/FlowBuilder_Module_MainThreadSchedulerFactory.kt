/*
 * Provides the RxJava scheduler for the Android main thread, so observers can deliver results on
 * the UI thread.
 */
package com.fendetra.flowrunner.android.rib

import dagger.internal.Factory

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class FlowBuilder_Module_MainThreadSchedulerFactory:
    Factory<Scheduler> {
  val `module`: FlowBuilder.Module

  constructor(`module`: FlowBuilder.Module) {
    this.`module` = `module`

  }

  override fun get(): Scheduler = AndroidSchedulers.mainThread()
}
