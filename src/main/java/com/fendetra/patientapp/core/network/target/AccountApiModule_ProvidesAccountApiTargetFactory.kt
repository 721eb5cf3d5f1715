/*
 * A Dagger factory that supplies the account API target. Each get() call fetches a Retrofit from
 * its provider and passes it to the module's provider method. Because Retrofit.create builds a new
 * proxy every time, repeated get() calls return distinct instances.
 */
package com.fendetra.patientapp.core.network.target

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

class AccountApiModule_ProvidesAccountApiTargetFactory(
                                                       val module: AccountApiModule, val retrofitProvider: Provider<Retrofit>) :
        Factory<AccountApiTarget> {
  override fun get(): AccountApiTarget {
    return proxyProvidesAccountApiTarget(module, retrofitProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: AccountApiModule,
      retrofitProvider: Provider<Retrofit>
    ): AccountApiModule_ProvidesAccountApiTargetFactory = AccountApiModule_ProvidesAccountApiTargetFactory(module, retrofitProvider)

    /**
     * Calls the module method directly with an already resolved Retrofit, skipping the provider
     * lookup.
     */
    fun proxyProvidesAccountApiTarget(instance: AccountApiModule, retrofit: Retrofit): AccountApiTarget {
      return instance.providesAccountApiTarget(retrofit)
    }
  }
}
