/*
 * Provides the ProviderApiTarget from the SDK component, repeating the lookup inside get() on
 * every call.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_ProviderApiTarget$core_standardReleaseFactory implements Factory<ProviderApiTarget> {
  @Override
  public ProviderApiTarget get() {
    ProviderApiTarget target = SDK98point6Internal.getComponent$core_standardRelease().providerApiTarget();
    // A null target raises a NullPointerException with this message.
    Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
    return target;
  }

  /**
   * Shared instance of this stateless factory, created lazily on first use of the holder.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_ProviderApiTarget$core_standardReleaseFactory INSTANCE = new AppModule_Companion_ProviderApiTarget$core_standardReleaseFactory();
  }
}
