/*
 * Provides an EmptyExitOverlayService and constructs a new one on each get(). create() returns the
 * one instance kept in InstanceHolder, so all callers share a single stateless factory.
 */
package com.fendetra.patientapp.core.components.exit;

import dagger.internal.Factory;

public final class AppActivityExitModule_Companion_ExitOverlayServiceFactory implements Factory<EmptyExitOverlayService> {
  @Override
  public EmptyExitOverlayService get() {
    return new EmptyExitOverlayService();
  }

  public static AppActivityExitModule_Companion_ExitOverlayServiceFactory create() {
    // No factory is allocated here. The holder class, and with it INSTANCE, is initialised the
    // first time it is accessed.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final AppActivityExitModule_Companion_ExitOverlayServiceFactory INSTANCE = new AppActivityExitModule_Companion_ExitOverlayServiceFactory();
  }
}
