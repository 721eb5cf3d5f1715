/*
 * Provides SubscriptionApiTarget as a Retrofit.create proxy built from the unqualified Retrofit
 * binding. This binding is marked @PerApp, unlike the Terms target.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.injection.PerApp
import com.fendetra.patientapp.core.network.target.SubscriptionApiTarget

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class SubscriptionApiTargetModule {
    @Provides
    @PerApp
    fun provideSubscriptionApiTarget(
        retrofit: Retrofit,
    ): SubscriptionApiTarget {
        return retrofit.create(SubscriptionApiTarget::class.java)
    }
}
