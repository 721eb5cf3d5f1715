/*
 * Supplies a PaymentsApiTarget by asking the provided Retrofit instance for an implementation of
 * that interface on each get() call. The create method only wraps the module and provider.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.PaymentsApiTarget

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

public class PaymentServiceApiTargetModule_ProvidePaymentsApiTargetFactory(
  @JvmField val module: PaymentServiceApiTargetModule,
  @JvmField val retrofitProvider: Provider<Retrofit>
) : Factory<PaymentsApiTarget> {
  public override fun get(): PaymentsApiTarget {
    val retrofit = retrofitProvider.get()
    // Retrofit.create returns a proxy whose methods perform the HTTP calls declared by the
    // interface's annotations.
    return retrofit.create(PaymentsApiTarget::class.java)
  }

  companion object {
    @JvmStatic
    fun create(
      module: PaymentServiceApiTargetModule,
      retrofitProvider: Provider<Retrofit>
    ): PaymentServiceApiTargetModule_ProvidePaymentsApiTargetFactory = PaymentServiceApiTargetModule_ProvidePaymentsApiTargetFactory(module, retrofitProvider)
  }
}
