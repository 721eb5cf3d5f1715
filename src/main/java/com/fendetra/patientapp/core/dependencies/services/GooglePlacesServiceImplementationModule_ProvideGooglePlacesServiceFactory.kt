/*
 * Wraps the Google Places Retrofit target in a new GooglePlacesApi each time get() is called,
 * resolving the target from its provider at that moment.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.GooglePlacesApi
import com.fendetra.patientapp.core.redux.api.target.GooglePlacesApiTarget
import dagger.internal.Factory
import javax.inject.Provider

class GooglePlacesServiceImplementationModule_ProvideGooglePlacesServiceFactory(
  @JvmField val module: GooglePlacesServiceImplementationModule,
  @JvmField val targetProvider: Provider<GooglePlacesApiTarget>
) : Factory<GooglePlacesApi> {
  /**
   * Because targetProvider.get() runs on each call, whether GooglePlacesApi instances share one
   * target depends on how that provider is scoped.
   */
  override fun `get`(): GooglePlacesApi = GooglePlacesApi(targetProvider.get())

  companion object {
    @JvmStatic
    fun create(
      module: GooglePlacesServiceImplementationModule,
      targetProvider: Provider<GooglePlacesApiTarget>
    ): GooglePlacesServiceImplementationModule_ProvideGooglePlacesServiceFactory = GooglePlacesServiceImplementationModule_ProvideGooglePlacesServiceFactory(module, targetProvider)
  }
}
