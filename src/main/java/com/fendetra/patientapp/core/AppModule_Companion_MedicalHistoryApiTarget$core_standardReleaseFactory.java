/*
 * Provides the MedicalHistoryApiTarget from the SDK component, doing the lookup inline in get()
 * and repeating it on each call.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.network.target.MedicalHistoryApiTarget;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_MedicalHistoryApiTarget$core_standardReleaseFactory implements Factory<MedicalHistoryApiTarget> {
  @Override
  public MedicalHistoryApiTarget get() {
    MedicalHistoryApiTarget target = SDK98point6Internal.getComponent$core_standardRelease().medicalHistoryApiTarget();
    // A null target stops injection with a NullPointerException carrying this message.
    Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
    return target;
  }

  /**
   * The one shared factory instance, created lazily.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_MedicalHistoryApiTarget$core_standardReleaseFactory INSTANCE = new AppModule_Companion_MedicalHistoryApiTarget$core_standardReleaseFactory();
  }
}
