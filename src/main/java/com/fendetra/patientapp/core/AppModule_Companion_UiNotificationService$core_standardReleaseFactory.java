/*
 * Exposes the UINotificationService from the SDK98point6Internal component as a Dagger binding.
 * Callers can use the static method directly or go through get() on the shared InstanceHolder
 * instance. Both paths end in the same component lookup and null check.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.UINotificationService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_UiNotificationService$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return uiNotificationService$core_standardRelease();
  }

  public static UINotificationService uiNotificationService$core_standardRelease() {
    SDK98point6Internal internal = SDK98point6Internal.INSTANCE;
    // Each call asks the component again, so this factory adds no caching of its own.
    UINotificationService service = SDK98point6Internal.getComponent$core_standardRelease().uiNotificationService();
    // A null service throws NullPointerException with this message at this point.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static final class InstanceHolder {
    public static final AppModule_Companion_UiNotificationService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_UiNotificationService$core_standardReleaseFactory();
  }
}
