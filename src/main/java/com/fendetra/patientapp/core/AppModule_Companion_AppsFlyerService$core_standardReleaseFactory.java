/*
 * Provides this factory's service type straight from the SDK component, fetching it anew on each
 * get() and caching nothing.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.AppsFlyerService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_AppsFlyerService$core_standardReleaseFactory implements Factory<AppsFlyerService> {
  @Override
  public AppsFlyerService get() {
    return appsFlyerService$core_standardRelease();
  }

  /**
   * The static form lets callers get the value without a factory instance, and get() simply
   * forwards to it.
   */
  public static AppsFlyerService appsFlyerService$core_standardRelease() {
    AppsFlyerService service = SDK98point6Internal.getComponent$core_standardRelease().appsFlyerService();
    // A null from the component becomes a NullPointerException here.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static final class InstanceHolder {
    public static final AppModule_Companion_AppsFlyerService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_AppsFlyerService$core_standardReleaseFactory();
  }
}
