/*
 * Provides the ReferralCodeService held by the SDK component, fetched inline in get() each time
 * and kept nowhere in the factory.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.ReferralCodeService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_ReferralCodeService$core_standardReleaseFactory implements Factory<ReferralCodeService> {
  @Override
  public ReferralCodeService get() {
    ReferralCodeService service = SDK98point6Internal.getComponent$core_standardRelease().referralCodeService();
    // A null from the component fails fast with a NullPointerException.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * The single shared factory instance, created when the holder loads.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_ReferralCodeService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_ReferralCodeService$core_standardReleaseFactory();
  }
}
