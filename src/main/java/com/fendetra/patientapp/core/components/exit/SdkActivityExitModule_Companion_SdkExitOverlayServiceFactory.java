/*
 * Supplies an SdkExitOverlayService, creating a new instance on every get(). The factory has no
 * dependencies, so create() can hand out the shared InstanceHolder singleton.
 */
package com.fendetra.patientapp.core.components.exit;

import dagger.internal.Factory;

public final class SdkActivityExitModule_Companion_SdkExitOverlayServiceFactory implements Factory<SdkExitOverlayService> {
  @Override
  public SdkExitOverlayService get() {
    return new SdkExitOverlayService();
  }

  public static SdkActivityExitModule_Companion_SdkExitOverlayServiceFactory create() {
    // Every create() call returns the same factory object, while get() still builds a new service
    // each time.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final SdkActivityExitModule_Companion_SdkExitOverlayServiceFactory INSTANCE = new SdkActivityExitModule_Companion_SdkExitOverlayServiceFactory();
  }
}
