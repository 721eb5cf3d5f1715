/*
 * Supplies the REST request service by constructing its implementation directly; the module is
 * checked for null but otherwise unused.
 */
package com.fendetra.patientapp.core.dependencies.networking;

import com.fendetra.patientapp.core.service.impl.RestRequestServiceImpl;

import com.fendetra.patientapp.core.service.RestRequestService;
import dagger.internal.Factory;

import java.util.Objects;

public final class LegacyKBServiceNetworkingModule_ProvideRestRequestServiceFactory implements Factory<RestRequestService> {
  public final LegacyKBServiceNetworkingModule module;

  public LegacyKBServiceNetworkingModule_ProvideRestRequestServiceFactory(LegacyKBServiceNetworkingModule module) {
    this.module = module;
  }

  @Override
  public RestRequestService get() {
    Objects.requireNonNull(module);
    // Nothing is cached in this factory, so each get() call yields a fresh instance.
    return new RestRequestServiceImpl();
  }

  public static LegacyKBServiceNetworkingModule_ProvideRestRequestServiceFactory create(LegacyKBServiceNetworkingModule module) {
    return new LegacyKBServiceNetworkingModule_ProvideRestRequestServiceFactory(module);
  }
}
