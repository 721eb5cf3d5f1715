/*
 * Binds RxJava's io Scheduler under the @Io qualifier, so consumers must ask for it with @Io.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

@Module
class RxJavaSchedulersModule {
    @Io
    @Provides
    internal fun provideIoScheduler(): Scheduler = Schedulers.io()
}
