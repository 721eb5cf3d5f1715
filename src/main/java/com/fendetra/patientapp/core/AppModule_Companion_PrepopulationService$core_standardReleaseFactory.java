/*
 * Provides the PrepopulationService from the SDK component, with the lookup inline in get() and no
 * static shortcut.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.PrepopulationService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_PrepopulationService$core_standardReleaseFactory implements Factory<PrepopulationService> {
  @Override
  public PrepopulationService get() {
    PrepopulationService service = SDK98point6Internal.getComponent$core_standardRelease().prepopulationService();
    // Rejects a null service with a NullPointerException carrying this message.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Shared factory instance, created when this holder is first touched.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_PrepopulationService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_PrepopulationService$core_standardReleaseFactory();
  }
}
