/*
 * Supplies ProfileIssuesApiTarget by having the injected Retrofit implement that interface.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.ProfileIssuesApiTarget
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

public class ProfileIssuesServiceApiTargetModule_ProvideApiTargetFactory(
  val module: ProfileIssuesServiceApiTargetModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<ProfileIssuesApiTarget> {
  /**
   * Retrofit.create builds a fresh proxy per call, so each get() returns a separate target unless
   * the graph scopes this binding.
   */
  public override fun `get`(): ProfileIssuesApiTarget =
      retrofitProvider.get().create(ProfileIssuesApiTarget::class.java)

  companion object {
    // Static creator forwarding to the constructor.
    @JvmStatic
    fun create(
      module: ProfileIssuesServiceApiTargetModule,
      retrofitProvider: Provider<Retrofit>
    ): ProfileIssuesServiceApiTargetModule_ProvideApiTargetFactory = ProfileIssuesServiceApiTargetModule_ProvideApiTargetFactory(module, retrofitProvider)
  }
}
