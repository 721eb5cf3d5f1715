/*
 * Factory that produces the GoogleApiClient by getting the MainActivity from its provider and
 * passing it to GoogleApiClientModule.provideGoogleApiClient; create is the static way to
 * construct the factory.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import com.google.android.gms.common.api.GoogleApiClient
import com.fendetra.patientapp.core.MainActivity

import dagger.internal.Factory

import javax.inject.Provider

class GoogleApiClientModule_ProvideGoogleApiClientFactory(
  val module: GoogleApiClientModule,
  val activityProvider: Provider<MainActivity>
) : Factory<GoogleApiClient> {
  override fun get(): GoogleApiClient {
    // Nothing is cached here, so every get() builds and returns a new client.
    return module.provideGoogleApiClient(activityProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: GoogleApiClientModule,
      activityProvider: Provider<MainActivity>
    ): GoogleApiClientModule_ProvideGoogleApiClientFactory = GoogleApiClientModule_ProvideGoogleApiClientFactory(module, activityProvider)
  }
}
