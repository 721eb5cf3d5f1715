/*
 * Supplies ProfileIssuesService by wrapping a ProfileIssuesApiTarget, read from its provider, in
 * ProfileIssuesServiceImpl.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.ProfileIssuesApiTarget
import com.fendetra.patientapp.core.service.ProfileIssuesService
import com.fendetra.patientapp.core.service.impl.ProfileIssuesServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

public class ProfileIssuesServiceImplementationModule_ProvideProfileIssuesServiceFactory(
  val module: ProfileIssuesServiceImplementationModule,
  val targetProvider: Provider<ProfileIssuesApiTarget>,
) : Factory<ProfileIssuesService> {
  /**
   * Each get() reads the provider again and builds a new implementation, which callers see only as
   * ProfileIssuesService.
   */
  public override fun `get`(): ProfileIssuesService =
      ProfileIssuesServiceImpl(targetProvider.get())

  companion object {
    // Static creator that only forwards its arguments to the constructor.
    @JvmStatic
    fun create(
      module: ProfileIssuesServiceImplementationModule,
      targetProvider: Provider<ProfileIssuesApiTarget>
    ): ProfileIssuesServiceImplementationModule_ProvideProfileIssuesServiceFactory = ProfileIssuesServiceImplementationModule_ProvideProfileIssuesServiceFactory(module, targetProvider)
  }
}
