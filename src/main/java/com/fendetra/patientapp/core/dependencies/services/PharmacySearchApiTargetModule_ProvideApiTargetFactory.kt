/*
 * Supplies PharmacySearchApiTarget by asking the injected Retrofit to implement that interface.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.PharmacySearchApiTarget
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

public class PharmacySearchApiTargetModule_ProvideApiTargetFactory(
  val module: PharmacySearchApiTargetModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<PharmacySearchApiTarget> {
  /**
   * Retrofit.create makes a new proxy on every call, so each get() yields a fresh target unless
   * the graph scopes this binding.
   */
  public override fun `get`(): PharmacySearchApiTarget =
      retrofitProvider.get().create(PharmacySearchApiTarget::class.java)

  companion object {
    // Static entry point that forwards its arguments straight to the constructor.
    @JvmStatic
    fun create(
      module: PharmacySearchApiTargetModule,
      retrofitProvider: Provider<Retrofit>
    ): PharmacySearchApiTargetModule_ProvideApiTargetFactory = PharmacySearchApiTargetModule_ProvideApiTargetFactory(module, retrofitProvider)
  }
}
