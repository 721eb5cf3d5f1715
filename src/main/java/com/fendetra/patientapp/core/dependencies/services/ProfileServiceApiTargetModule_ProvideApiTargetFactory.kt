/*
 * Supplies ProfileApiTarget by having the injected Retrofit implement that interface.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

public class ProfileServiceApiTargetModule_ProvideApiTargetFactory(
  val module: ProfileServiceApiTargetModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<ProfileApiTarget> {
  /**
   * Retrofit.create returns a new proxy on each call, so targets differ per get() unless the
   * binding is scoped.
   */
  public override fun `get`(): ProfileApiTarget =
      retrofitProvider.get().create(ProfileApiTarget::class.java)

  companion object {
    // Static creator forwarding to the constructor.
    @JvmStatic
    fun create(
      module: ProfileServiceApiTargetModule,
      retrofitProvider: Provider<Retrofit>
    ): ProfileServiceApiTargetModule_ProvideApiTargetFactory = ProfileServiceApiTargetModule_ProvideApiTargetFactory(module, retrofitProvider)
  }
}
