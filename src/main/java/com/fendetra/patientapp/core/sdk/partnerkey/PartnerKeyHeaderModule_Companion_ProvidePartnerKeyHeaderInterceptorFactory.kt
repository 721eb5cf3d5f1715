/*
 * Dagger factory that builds a PartnerKeyHeaderInterceptor from an injected partner key Provider;
 * the static create wraps such a provider in a new factory.
 */
package com.fendetra.patientapp.core.sdk.partnerkey

import dagger.internal.Factory
import javax.inject.Provider

class PartnerKeyHeaderModule_Companion_ProvidePartnerKeyHeaderInterceptorFactory(
    val partnerKeyProvider: Provider<String>
) : Factory<PartnerKeyHeaderInterceptor> {
  public override fun `get`(): PartnerKeyHeaderInterceptor {
    // Each get() builds a fresh interceptor and reads the key from the provider again.
    return PartnerKeyHeaderInterceptor(partnerKeyProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      partnerKeyProvider: Provider<String>
    ): PartnerKeyHeaderModule_Companion_ProvidePartnerKeyHeaderInterceptorFactory = PartnerKeyHeaderModule_Companion_ProvidePartnerKeyHeaderInterceptorFactory(partnerKeyProvider)
  }
}
