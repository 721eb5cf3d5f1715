/*
 * Provides the Context kept by the SDK component, looking it up again on each call rather than
 * caching it.
 */
package com.fendetra.patientapp.core;

import android.content.Context;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_AppContext$core_standardReleaseFactory implements Factory<Context> {
  @Override
  public Context get() {
    return appContext$core_standardRelease();
  }

  public static Context appContext$core_standardRelease() {
    Context context = SDK98point6Internal.getComponent$core_standardRelease().context();
    // Throws a NullPointerException with this message if the component has no Context to give.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  /**
   * Lazily created single factory instance.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_AppContext$core_standardReleaseFactory INSTANCE = new AppModule_Companion_AppContext$core_standardReleaseFactory();
  }
}
