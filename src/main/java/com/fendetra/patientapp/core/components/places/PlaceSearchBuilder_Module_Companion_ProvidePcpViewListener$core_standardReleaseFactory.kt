package com.fendetra.patientapp.core.components.places

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions.checkNotNullFromProvides
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.annotation.processing.Generated
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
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
public class `PlaceSearchBuilder_Module_Companion_ProvidePcpViewListener$core_standardReleaseFactory` : Factory<Any> {
  private val interactorProvider: Provider<PlaceSearchInteractor>

  public constructor(interactorProvider: Provider<PlaceSearchInteractor>) {
    this.interactorProvider = interactorProvider
  }

  override fun `get`(): Any = providePcpViewListener(interactorProvider.get())

  public companion object {
    @JvmStatic
    public fun create(interactorProvider: Provider<PlaceSearchInteractor>):
        `PlaceSearchBuilder_Module_Companion_ProvidePcpViewListener$core_standardReleaseFactory` =
        `PlaceSearchBuilder_Module_Companion_ProvidePcpViewListener$core_standardReleaseFactory`(interactorProvider)

    @JvmStatic
    public fun providePcpViewListener(interactor: PlaceSearchInteractor): Any =
        checkNotNullFromProvides(PlaceSearchBuilder.Module.Companion.providePcpViewListener(interactor))
  }
}
