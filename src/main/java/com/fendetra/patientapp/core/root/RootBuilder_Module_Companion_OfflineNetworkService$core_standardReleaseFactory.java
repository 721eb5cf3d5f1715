/*
 * Provides the RestRequestService from the component returned by
 * SDK98point6Internal.getComponent$core_standardRelease(), reading it on each get() call. The
 * factory keeps no state, so the single InstanceHolder instance can be shared.
 */
package com.fendetra.patientapp.core.root;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.RestRequestService;

import dagger.internal.Factory;

import java.util.Objects;

public final class RootBuilder_Module_Companion_OfflineNetworkService$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    RestRequestService service = SDK98point6Internal.getComponent$core_standardRelease().restRequestService();
    // A null service fails here with a clear message rather than later, at the point of use.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static final class InstanceHolder {
    public static final RootBuilder_Module_Companion_OfflineNetworkService$core_standardReleaseFactory INSTANCE = new RootBuilder_Module_Companion_OfflineNetworkService$core_standardReleaseFactory();
  }
}
