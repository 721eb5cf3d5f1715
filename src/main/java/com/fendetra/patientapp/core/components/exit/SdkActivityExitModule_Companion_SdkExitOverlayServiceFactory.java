package com.fendetra.patientapp.core.components.exit;

import dagger.internal.Factory;

public final class SdkActivityExitModule_Companion_SdkExitOverlayServiceFactory implements Factory {
  @Override
  public Object get() {
    // Each call returns a new SdkExitOverlayService; no instance is kept between calls.
    return new SdkExitOverlayService();
  }

  public static final class InstanceHolder {
    public static final SdkActivityExitModule_Companion_SdkExitOverlayServiceFactory INSTANCE = new SdkActivityExitModule_Companion_SdkExitOverlayServiceFactory();
  }
}
