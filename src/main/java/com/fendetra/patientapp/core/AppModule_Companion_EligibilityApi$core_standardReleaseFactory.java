/*
 * Provides the EligibilityApiTarget from the SDK component, and because the factory is stateless a
 * single instance can serve all injections.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.network.target.EligibilityApiTarget;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_EligibilityApi$core_standardReleaseFactory implements Factory<EligibilityApiTarget> {
  @Override
  public EligibilityApiTarget get() {
    EligibilityApiTarget target = SDK98point6Internal.getComponent$core_standardRelease().eligibilityApiTarget();
    // A null target ends the call with a NullPointerException carrying this message.
    Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
    return target;
  }

  /**
   * That single instance, created when this holder class is first used.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_EligibilityApi$core_standardReleaseFactory INSTANCE = new AppModule_Companion_EligibilityApi$core_standardReleaseFactory();
  }
}
