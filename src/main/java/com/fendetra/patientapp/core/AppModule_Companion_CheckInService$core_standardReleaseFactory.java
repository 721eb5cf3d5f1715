/*
 * Provides the CheckInService by calling into the SDK component each time, so whether callers
 * share one object depends on what the component returns.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.CheckInService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_CheckInService$core_standardReleaseFactory implements Factory<CheckInService> {
  @Override
  public CheckInService get() {
    return checkInService$core_standardRelease();
  }

  public static CheckInService checkInService$core_standardRelease() {
    CheckInService service = SDK98point6Internal.getComponent$core_standardRelease().checkInService();
    // Throws a NullPointerException with this message when the component yields null.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Shared stateless instance, initialized lazily by the class loader.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_CheckInService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_CheckInService$core_standardReleaseFactory();
  }
}
