/*
 * Supplies Dagger with the RestRequestService held by the component behind SDK98point6Internal.
 * get() only forwards to the static method, which looks the component up again on each call and
 * rejects a null result. The factory itself holds no state, and one shared instance lives in
 * InstanceHolder.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.RestRequestService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_RestRequestService$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return restRequestService$core_standardRelease();
  }

  public static RestRequestService restRequestService$core_standardRelease() {
    SDK98point6Internal internal = SDK98point6Internal.INSTANCE;
    RestRequestService service = SDK98point6Internal.getComponent$core_standardRelease().restRequestService();
    // If the component returns null, a NullPointerException with this message is thrown here, so
    // null never reaches an injection site.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static final class InstanceHolder {
    public static final AppModule_Companion_RestRequestService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_RestRequestService$core_standardReleaseFactory();
  }
}
