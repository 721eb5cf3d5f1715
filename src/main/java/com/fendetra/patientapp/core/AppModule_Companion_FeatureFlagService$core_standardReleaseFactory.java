/*
 * Provides the FeatureFlagService from the SDK component, and get() forwards to the static method,
 * which callers without a factory instance can use directly.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.FeatureFlagService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_FeatureFlagService$core_standardReleaseFactory implements Factory<FeatureFlagService> {
  @Override
  public FeatureFlagService get() {
    return featureFlagService$core_standardRelease();
  }

  public static FeatureFlagService featureFlagService$core_standardRelease() {
    FeatureFlagService service = SDK98point6Internal.getComponent$core_standardRelease().featureFlagService();
    // A null from the component becomes a NullPointerException with this message, so injected code
    // never sees a null service.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Single factory instance, built on first access.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_FeatureFlagService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_FeatureFlagService$core_standardReleaseFactory();
  }
}
