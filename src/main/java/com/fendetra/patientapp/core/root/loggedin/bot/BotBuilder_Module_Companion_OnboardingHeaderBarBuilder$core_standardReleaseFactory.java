/*
 * Creates a new OnboardingHeaderBarBuilder on every get(), supplying a freshly allocated
 * BotBuilder$Module$Companion$onboardingHeaderBarBuilder$1 as its constructor argument.
 */
package com.fendetra.patientapp.core.root.loggedin.bot;

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar.OnboardingHeaderBarBuilder;

import dagger.internal.Factory;

public final class BotBuilder_Module_Companion_OnboardingHeaderBarBuilder$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return new OnboardingHeaderBarBuilder(new BotBuilder$Module$Companion$onboardingHeaderBarBuilder$1());
  }

  /**
   * Holds one stateless factory instance that callers reuse rather than constructing another.
   */
  public static final class InstanceHolder {
    public static final BotBuilder_Module_Companion_OnboardingHeaderBarBuilder$core_standardReleaseFactory INSTANCE = new BotBuilder_Module_Companion_OnboardingHeaderBarBuilder$core_standardReleaseFactory();
  }
}
