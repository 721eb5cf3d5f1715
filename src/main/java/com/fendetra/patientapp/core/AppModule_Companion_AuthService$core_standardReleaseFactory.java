/*
 * Provides the AuthService from the SDK component, and get() and the static method return the same
 * lookup without keeping a reference.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.AuthService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_AuthService$core_standardReleaseFactory implements Factory<AuthService> {
  @Override
  public AuthService get() {
    return authService$core_standardRelease();
  }

  public static AuthService authService$core_standardRelease() {
    AuthService service = SDK98point6Internal.getComponent$core_standardRelease().authService();
    // A null service stops injection here with a NullPointerException.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Single factory instance, built when the holder class first loads.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_AuthService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_AuthService$core_standardReleaseFactory();
  }
}
