package com.fendetra.patientapp.core.root.loggedin.homenavigator;

import dagger.internal.Factory;

import java.util.Objects;

public final class HomeNavigatorBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory implements Factory<IntentUriBuilder<Object>> {
  @Override
  public IntentUriBuilder<Object> get() {
    IntentUriBuilder<Object> uriBuilder = HomeNavigatorBuilder.Module.Companion.uriBuilder$core_standardRelease();
    // A null builder from the module throws NullPointerException, so consumers never receive null.
    Objects.requireNonNull(uriBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return uriBuilder;
  }

  public static final class InstanceHolder {
    public static final HomeNavigatorBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory INSTANCE = new HomeNavigatorBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory();
  }
}
