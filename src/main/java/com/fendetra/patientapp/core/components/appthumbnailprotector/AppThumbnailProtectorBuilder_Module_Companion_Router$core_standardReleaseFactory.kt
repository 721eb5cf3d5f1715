/*
 * Creates the router on demand: each get pulls the component and the interactor from their
 * providers and passes both to the router constructor, so the router holds what those providers
 * return.
 */
package com.fendetra.patientapp.core.components.appthumbnailprotector

import dagger.internal.Factory
import javax.inject.Provider

internal class `AppThumbnailProtectorBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<AppThumbnailProtectorBuilder.Component>,
  private val interactorProvider: Provider<AppThumbnailProtectorInteractor>
) : Factory<AppThumbnailProtectorRouter> {
  override fun `get`(): AppThumbnailProtectorRouter {
    val component = componentProvider.get()
    val interactor = interactorProvider.get()
    return AppThumbnailProtectorRouter(interactor, component)
  }
}
