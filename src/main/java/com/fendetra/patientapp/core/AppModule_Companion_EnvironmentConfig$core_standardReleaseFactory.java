/*
 * Provides the EnvironmentConfig held by the SDK component, fetched inline in get() on every call.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.config.EnvironmentConfig;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_EnvironmentConfig$core_standardReleaseFactory implements Factory<EnvironmentConfig> {
  @Override
  public EnvironmentConfig get() {
    EnvironmentConfig config = SDK98point6Internal.getComponent$core_standardRelease().environmentConfig();
    // Throws a NullPointerException with this message if no config comes back.
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }

  /**
   * Shared instance of the stateless factory, created lazily on first use.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_EnvironmentConfig$core_standardReleaseFactory INSTANCE = new AppModule_Companion_EnvironmentConfig$core_standardReleaseFactory();
  }
}
