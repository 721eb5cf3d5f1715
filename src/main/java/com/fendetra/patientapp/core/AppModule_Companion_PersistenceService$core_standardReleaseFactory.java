/*
 * Provides the PersistenceService from the SDK component, reading it anew on each get(), so
 * whether callers share one object depends on what the component hands back.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.PersistenceService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_PersistenceService$core_standardReleaseFactory implements Factory<PersistenceService> {
  @Override
  public PersistenceService get() {
    return persistenceService$core_standardRelease();
  }

  public static PersistenceService persistenceService$core_standardRelease() {
    PersistenceService service = SDK98point6Internal.getComponent$core_standardRelease().persistenceService();
    // A null service is turned into a NullPointerException with this message.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Lazily created single factory instance.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_PersistenceService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_PersistenceService$core_standardReleaseFactory();
  }
}
