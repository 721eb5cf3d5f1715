/*
 * A Dagger factory for the plan API target. Each get() call pulls a Retrofit from its provider and
 * hands it to the module's provider method. Since Retrofit.create makes a new proxy per call,
 * separate get() calls yield separate instances.
 */
package com.fendetra.patientapp.core.network.target

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

class DtcPlanApiTargetModule_ProvideDtcPlanApiTargetFactory(
                                                            val module: DtcPlanApiTargetModule, val retrofitProvider: Provider<Retrofit>) :
        Factory<DtcPlanApiTarget> {
  override fun get(): DtcPlanApiTarget {
    return proxyProvideDtcPlanApiTarget(module, retrofitProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: DtcPlanApiTargetModule,
      retrofitProvider: Provider<Retrofit>
    ): DtcPlanApiTargetModule_ProvideDtcPlanApiTargetFactory = DtcPlanApiTargetModule_ProvideDtcPlanApiTargetFactory(module, retrofitProvider)

    /**
     * Invokes the module method directly with a resolved Retrofit, bypassing the provider.
     */
    fun proxyProvideDtcPlanApiTarget(instance: DtcPlanApiTargetModule, retrofit: Retrofit): DtcPlanApiTarget {
      return instance.provideDtcPlanApiTarget(retrofit)
    }
  }
}
