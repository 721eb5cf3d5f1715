/*
 * Supplies PracticeApiTarget by having the injected Retrofit implement that interface.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.PracticeApiTarget
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

public class PracticeServiceApiTargetModule_ProvideApiTargetFactory(
  val module: PracticeServiceApiTargetModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<PracticeApiTarget> {
  /**
   * Retrofit.create returns a new proxy on each call, so every get() yields a separate target
   * unless the binding is scoped.
   */
  public override fun `get`(): PracticeApiTarget =
      retrofitProvider.get().create(PracticeApiTarget::class.java)

  companion object {
    // Static creator forwarding to the constructor.
    @JvmStatic
    fun create(
      module: PracticeServiceApiTargetModule,
      retrofitProvider: Provider<Retrofit>
    ): PracticeServiceApiTargetModule_ProvideApiTargetFactory = PracticeServiceApiTargetModule_ProvideApiTargetFactory(module, retrofitProvider)
  }
}
