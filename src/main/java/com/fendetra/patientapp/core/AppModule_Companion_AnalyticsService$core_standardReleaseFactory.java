/*
 * Provides the AnalyticsService by fetching it from the SDK component on every get() call, and the
 * factory itself keeps no state.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.metrics.AnalyticsService;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_AnalyticsService$core_standardReleaseFactory implements Factory<AnalyticsService> {
  @Override
  public AnalyticsService get() {
    return analyticsService$core_standardRelease();
  }

  public static AnalyticsService analyticsService$core_standardRelease() {
    AnalyticsService service = SDK98point6Internal.getComponent$core_standardRelease().analyticsService();
    // A null from the component stops injection here with a NullPointerException carrying this
    // message.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Holds one shared stateless factory, created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_AnalyticsService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_AnalyticsService$core_standardReleaseFactory();
  }
}
