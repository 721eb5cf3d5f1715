/*
 * Binds ReferralCodeServiceImpl for Dagger by constructing it directly, with no dependencies.
 * create() always returns the shared factory from InstanceHolder. Each get() on that factory still
 * produces a separate ReferralCodeServiceImpl.
 */
package com.fendetra.patientapp.core.dependencies;

import com.fendetra.patientapp.core.service.impl.ReferralCodeServiceImpl;

import dagger.internal.Factory;

public final class ReferralCodeServiceModule_Companion_ProvideReferralCodeServiceImplFactory implements Factory<ReferralCodeServiceImpl> {
  @Override
  public ReferralCodeServiceImpl get() {
    // No caching happens here. Any reuse of a single instance would have to come from the scope of
    // the surrounding component.
    return new ReferralCodeServiceImpl();
  }

  public static ReferralCodeServiceModule_Companion_ProvideReferralCodeServiceImplFactory create() {
    // The factory is stateless, so one lazily initialised instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final ReferralCodeServiceModule_Companion_ProvideReferralCodeServiceImplFactory INSTANCE = new ReferralCodeServiceModule_Companion_ProvideReferralCodeServiceImplFactory();
  }
}
