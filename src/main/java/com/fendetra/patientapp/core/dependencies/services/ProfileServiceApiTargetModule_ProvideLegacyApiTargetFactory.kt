/*
 * Supplies a second ProfileApiTarget binding, built exactly as the other profile target factory
 * builds its target.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

public class ProfileServiceApiTargetModule_ProvideLegacyApiTargetFactory(
  val module: ProfileServiceApiTargetModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<ProfileApiTarget> {
  /**
   * The body matches ProvideApiTargetFactory line for line, so any difference between the two
   * targets comes only from the Retrofit instance injected here.
   */
  public override fun `get`(): ProfileApiTarget =
      retrofitProvider.get().create(ProfileApiTarget::class.java)

  companion object {
    @JvmStatic
    fun create(
      module: ProfileServiceApiTargetModule,
      retrofitProvider: Provider<Retrofit>
    ): ProfileServiceApiTargetModule_ProvideLegacyApiTargetFactory = ProfileServiceApiTargetModule_ProvideLegacyApiTargetFactory(module, retrofitProvider)
  }
}
