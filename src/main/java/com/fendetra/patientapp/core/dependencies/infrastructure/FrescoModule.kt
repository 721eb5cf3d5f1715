/*
 * Declares a Dagger module that provides no bindings.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import dagger.Module

@Module
class FrescoModule {
}
