/*
 * Provides the PaymentService by asking the SDK component's paymentsService() accessor on each
 * call, and the factory holds no state.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.PaymentService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_PaymentService$core_standardReleaseFactory implements Factory<PaymentService> {
  @Override
  public PaymentService get() {
    return paymentService$core_standardRelease();
  }

  /**
   * get() forwards here, so the static and instance paths return the same lookup.
   */
  public static PaymentService paymentService$core_standardRelease() {
    PaymentService service = SDK98point6Internal.getComponent$core_standardRelease().paymentsService();
    // Throws a NullPointerException if the component returns null, instead of injecting it.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static final class InstanceHolder {
    public static final AppModule_Companion_PaymentService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_PaymentService$core_standardReleaseFactory();
  }
}
