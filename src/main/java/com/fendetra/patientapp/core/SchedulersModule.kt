/*
 * Dagger module that supplies two RxJava schedulers: one that posts work to the Android main
 * thread and one from RxJava's io pool.
 */
package com.fendetra.patientapp.core

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Module
class SchedulersModule {
  @Provides
  internal fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()

  @Provides
  internal fun ioScheduler(): Scheduler = Schedulers.io()
}
