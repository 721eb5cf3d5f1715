/*
 * Provides the DtcPlanApiTarget from the SDK component, doing the lookup inline in get() and
 * repeating it on every call.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.network.target.DtcPlanApiTarget;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_DtcPlanApiTarget$core_standardReleaseFactory implements Factory<DtcPlanApiTarget> {
  @Override
  public DtcPlanApiTarget get() {
    DtcPlanApiTarget target = SDK98point6Internal.getComponent$core_standardRelease().dtcPlanApiTarget();
    // Null is rejected here with a NullPointerException.
    Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
    return target;
  }

  /**
   * Lone factory instance, created on first access to this holder.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_DtcPlanApiTarget$core_standardReleaseFactory INSTANCE = new AppModule_Companion_DtcPlanApiTarget$core_standardReleaseFactory();
  }
}
