/*
 * Dagger factory that hands AttributionApiTargetModule.provideAttributionApiTarget a Retrofit
 * fetched from its provider on every get call.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.AttributionApiTarget
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

public class AttributionApiTargetModule_ProvideAttributionApiTargetFactory(
  @JvmField public val module: AttributionApiTargetModule,
  @JvmField public val retrofitProvider: Provider<Retrofit>,
) : Factory<AttributionApiTarget> {
  /**
   * No caching happens here: each call creates a new proxy unless the component wraps this factory
   * for the Singleton scope.
   */
  override fun `get`(): AttributionApiTarget =
      module.provideAttributionApiTarget(retrofitProvider.get())

  companion object {
    @JvmStatic
    fun create(
      module: AttributionApiTargetModule,
      retrofitProvider: Provider<Retrofit>
    ): AttributionApiTargetModule_ProvideAttributionApiTargetFactory = AttributionApiTargetModule_ProvideAttributionApiTargetFactory(module, retrofitProvider)
  }
}
