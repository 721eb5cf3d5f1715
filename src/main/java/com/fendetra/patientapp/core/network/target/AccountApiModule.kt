/*
 * A Dagger module that turns the injected Retrofit instance into an implementation of the account
 * API interface.
 */
package com.fendetra.patientapp.core.network.target

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class AccountApiModule {
    /**
     * Each call creates a new proxy.
     */
    @Provides
    fun providesAccountApiTarget(retrofit: Retrofit): AccountApiTarget =
        retrofit.create(AccountApiTarget::class.java)
}
