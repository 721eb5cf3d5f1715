/*
 * Provides the LogCatLogger held by the SDK component, fetching it again on every get() and never
 * storing it in the factory.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.android.LogCatLogger;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_Logger986$core_standardReleaseFactory implements Factory<LogCatLogger> {
  @Override
  public LogCatLogger get() {
    return logger986$core_standardRelease();
  }

  /**
   * Static form of the lookup, and get() delegates here, so both paths behave the same.
   */
  public static LogCatLogger logger986$core_standardRelease() {
    LogCatLogger logger = SDK98point6Internal.getComponent$core_standardRelease().log986Logger();
    // A null from the component fails with a NullPointerException.
    Objects.requireNonNull(logger, "Cannot return null from a non-@Nullable @Provides method");
    return logger;
  }

  public static final class InstanceHolder {
    public static final AppModule_Companion_Logger986$core_standardReleaseFactory INSTANCE = new AppModule_Companion_Logger986$core_standardReleaseFactory();
  }
}
