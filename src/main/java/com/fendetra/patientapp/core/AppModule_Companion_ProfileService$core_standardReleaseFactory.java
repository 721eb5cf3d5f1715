/*
 * Provides the ProfileService from the SDK component, and get() delegates to the static method
 * without either one caching the result.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.ProfileService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_ProfileService$core_standardReleaseFactory implements Factory<ProfileService> {
  @Override
  public ProfileService get() {
    return profileService$core_standardRelease();
  }

  public static ProfileService profileService$core_standardRelease() {
    ProfileService service = SDK98point6Internal.getComponent$core_standardRelease().profileService();
    // A null service ends injection here with a NullPointerException rather than reaching
    // consumers.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Single stateless factory instance, initialized once by the class loader on first access.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_ProfileService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_ProfileService$core_standardReleaseFactory();
  }
}
