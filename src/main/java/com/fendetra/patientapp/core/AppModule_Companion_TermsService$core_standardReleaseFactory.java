/*
 * Resolves TermsService for Dagger by asking the SDK98point6Internal component for it. get()
 * delegates to the static method, and that method refuses a null service. InstanceHolder keeps the
 * single stateless factory.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.TermsService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_TermsService$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return termsService$core_standardRelease();
  }

  public static TermsService termsService$core_standardRelease() {
    SDK98point6Internal internal = SDK98point6Internal.INSTANCE;
    // The component is fetched on every call, and this class keeps no reference to it or to the
    // service between calls.
    TermsService service = SDK98point6Internal.getComponent$core_standardRelease().termsService();
    // Null fails here with a NullPointerException rather than being returned.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static final class InstanceHolder {
    public static final AppModule_Companion_TermsService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_TermsService$core_standardReleaseFactory();
  }
}
