/*
 * Provides the EncounterApiTarget by looking it up in the SDK component inside get(), with no
 * caching between calls.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_EncounterApiTarget$core_standardReleaseFactory implements Factory<EncounterApiTarget> {
  @Override
  public EncounterApiTarget get() {
    EncounterApiTarget target = SDK98point6Internal.getComponent$core_standardRelease().encounterApiTarget();
    // Guards against a null from the component by throwing a NullPointerException.
    Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
    return target;
  }

  /**
   * Lazily initialized shared factory instance, and every reference to INSTANCE sees the same
   * object.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_EncounterApiTarget$core_standardReleaseFactory INSTANCE = new AppModule_Companion_EncounterApiTarget$core_standardReleaseFactory();
  }
}
