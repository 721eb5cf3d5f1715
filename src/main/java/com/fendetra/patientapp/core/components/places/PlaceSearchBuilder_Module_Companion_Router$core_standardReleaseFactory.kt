package com.fendetra.patientapp.core.components.places

import android.view.ViewGroup

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions.checkNotNullFromProvides
import dagger.internal.ScopeMetadata

import javax.annotation.processing.Generated
import javax.inject.Provider

@ScopeMetadata
@DaggerGenerated
@Generated(
  value = ["dagger.internal.codegen.ComponentProcessor"],
  comments = "https://dagger.dev"
)
@SuppressWarnings(
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast"
)
public class `PlaceSearchBuilder_Module_Companion_Router$core_standardReleaseFactory` : Factory<PlaceSearchRouter> {
  private val componentProvider: Provider<PlaceSearchBuilder.Component>

  private val viewProvider: Provider<PlaceSearchView>

  private val interactorProvider: Provider<PlaceSearchInteractor>

  private val fullscreenViewProvider: Provider<ViewGroup>

  public constructor(
    componentProvider: Provider<PlaceSearchBuilder.Component>,
    viewProvider: Provider<PlaceSearchView>,
    interactorProvider: Provider<PlaceSearchInteractor>,
    fullscreenViewProvider: Provider<ViewGroup>,
  ) {
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
    this.fullscreenViewProvider = fullscreenViewProvider
  }

  override fun `get`(): PlaceSearchRouter = router(componentProvider.get(), viewProvider.get(),
      interactorProvider.get(), fullscreenViewProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      componentProvider: Provider<PlaceSearchBuilder.Component>,
      viewProvider: Provider<PlaceSearchView>,
      interactorProvider: Provider<PlaceSearchInteractor>,
      fullscreenViewProvider: Provider<ViewGroup>,
    ): `PlaceSearchBuilder_Module_Companion_Router$core_standardReleaseFactory` =
        `PlaceSearchBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider,
        interactorProvider, fullscreenViewProvider)

    @JvmStatic
    public fun router(
      component: PlaceSearchBuilder.Component,
      `view`: PlaceSearchView,
      interactor: PlaceSearchInteractor,
      fullscreenView: ViewGroup,
    ): PlaceSearchRouter =
        checkNotNullFromProvides(PlaceSearchBuilder.Module.Companion.router(component, view,
        interactor, fullscreenView))
  }
}
