/*
 * Hands Dagger the SubscriptionApiTarget taken from the SDK98point6Internal component. Nothing is
 * cached: each get() goes through the static method, which fetches the target from the component
 * again. That method fails fast on null, and one shared factory sits in InstanceHolder.INSTANCE.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.network.target.SubscriptionApiTarget;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_SubscriptionApi$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return subscriptionApi$core_standardRelease();
  }

  public static SubscriptionApiTarget subscriptionApi$core_standardRelease() {
    SDK98point6Internal internal = SDK98point6Internal.INSTANCE;
    SubscriptionApiTarget target = SDK98point6Internal.getComponent$core_standardRelease().subscriptionApiTarget();
    // A null from subscriptionApiTarget() stops here with a NullPointerException carrying this
    // message instead of being injected.
    Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
    return target;
  }

  public static final class InstanceHolder {
    public static final AppModule_Companion_SubscriptionApi$core_standardReleaseFactory INSTANCE = new AppModule_Companion_SubscriptionApi$core_standardReleaseFactory();
  }
}
