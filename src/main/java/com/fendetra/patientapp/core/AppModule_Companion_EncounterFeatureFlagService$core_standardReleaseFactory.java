/*
 * Provides the EncounterFeatureFlagService from the SDK component, and each get() repeats the
 * lookup while nothing is stored in the factory.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_EncounterFeatureFlagService$core_standardReleaseFactory implements Factory<EncounterFeatureFlagService> {
  @Override
  public EncounterFeatureFlagService get() {
    EncounterFeatureFlagService service = SDK98point6Internal.getComponent$core_standardRelease().encounterFeatureFlagService();
    // A null service fails here with a NullPointerException instead of being injected.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Single instance, created once when the holder class first loads.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_EncounterFeatureFlagService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_EncounterFeatureFlagService$core_standardReleaseFactory();
  }
}
