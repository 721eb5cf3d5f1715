/*
 * Dagger module that provides LogCatLogger as a new EmptyLogCatLogger and needs no inputs.
 */
package com.fendetra.patientapp.core.android

import dagger.Module
import dagger.Provides

@Module class EmptyLogCatLoggerModule {

  @Provides fun emptyLogger(): LogCatLogger = EmptyLogCatLogger()

}
