/*
 * Provides TermsApiTarget as a Retrofit.create proxy from the unqualified Retrofit. The binding
 * has no scope, so each request builds a new proxy.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.TermsApiTarget

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class TermsServiceApiTargetModule {
    @Provides
    fun provideApiTarget(retrofit: Retrofit): TermsApiTarget =
        retrofit.create(TermsApiTarget::class.java)
}
