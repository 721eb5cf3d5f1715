/*
 * Builds a separate DtcBenefitDetailsBuilder per get(), giving its constructor a newly allocated
 * BotBuilder$Module$Companion$dtcBenefitDetailsBuilder$1 instance.
 */
package com.fendetra.patientapp.core.root.loggedin.bot;

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail.DtcBenefitDetailsBuilder;

import dagger.internal.Factory;

public final class BotBuilder_Module_Companion_DtcBenefitDetailsBuilder$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return new DtcBenefitDetailsBuilder(new BotBuilder$Module$Companion$dtcBenefitDetailsBuilder$1());
  }

  /**
   * Holds one factory instance for reuse, which is possible because the factory carries no state.
   */
  public static final class InstanceHolder {
    public static final BotBuilder_Module_Companion_DtcBenefitDetailsBuilder$core_standardReleaseFactory INSTANCE = new BotBuilder_Module_Companion_DtcBenefitDetailsBuilder$core_standardReleaseFactory();
  }
}
