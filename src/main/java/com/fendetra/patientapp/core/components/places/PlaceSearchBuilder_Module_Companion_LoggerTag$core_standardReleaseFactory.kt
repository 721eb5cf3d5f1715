package com.fendetra.patientapp.core.components.places

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions.checkNotNullFromProvides
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.annotation.processing.Generated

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
public class `PlaceSearchBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun `get`(): String = loggerTag()

  public companion object {
    @JvmStatic
    public fun create(): `PlaceSearchBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` =
        InstanceHolder.INSTANCE

    @JvmStatic
    public fun loggerTag(): String =
        checkNotNullFromProvides(PlaceSearchBuilder.Module.Companion.loggerTag())

    private object InstanceHolder {
      val INSTANCE: `PlaceSearchBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` =
          `PlaceSearchBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
