/*
 * Produces a fresh PaymentSummaryBuilder per get() call, constructed around a new
 * BotBuilder$Module$Companion$paymentSummaryBuilder$1 instance.
 */
package com.fendetra.patientapp.core.root.loggedin.bot;

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary.PaymentSummaryBuilder;

import dagger.internal.Factory;

public final class BotBuilder_Module_Companion_PaymentSummaryBuilder$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return new PaymentSummaryBuilder(new BotBuilder$Module$Companion$paymentSummaryBuilder$1());
  }

  /**
   * Holds one shared factory, which is possible because the factory has no fields to vary between
   * callers.
   */
  public static final class InstanceHolder {
    public static final BotBuilder_Module_Companion_PaymentSummaryBuilder$core_standardReleaseFactory INSTANCE = new BotBuilder_Module_Companion_PaymentSummaryBuilder$core_standardReleaseFactory();
  }
}
