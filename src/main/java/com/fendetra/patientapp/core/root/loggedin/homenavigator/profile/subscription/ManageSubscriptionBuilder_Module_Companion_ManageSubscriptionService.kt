/*
 * Factory that builds a new ManageSubscriptionServiceImpl on every get call, pulling the identity,
 * subscription, payment and profile services from their providers and passing the current patient
 * id along. Each call resolves all four providers again, so the result uses whatever those
 * providers return at that moment.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.SubscriptionService

import dagger.internal.Factory

import javax.inject.Provider

class `ManageSubscriptionBuilder_Module_Companion_ManageSubscriptionService$core_standardReleaseFactory`(
  val identityServiceProvider: Provider<IdentityService>,
  val subscriptionServiceProvider: Provider<SubscriptionService>,
  val paymentServiceProvider: Provider<PaymentService>,
  val profileServiceProvider: Provider<ProfileService>
) : Factory<Any> {
  override fun get(): Any {
    val identityService = identityServiceProvider.get()
    val subscriptionService = subscriptionServiceProvider.get()
    val paymentService = paymentServiceProvider.get()
    val profileService = profileServiceProvider.get()
    // The !! throws NullPointerException when the identity service has no patient id, so this may
    // only be resolved once one is set.
    val patientId = identityService.patientId!!
    return ManageSubscriptionServiceImpl(subscriptionService, patientId, paymentService, profileService)
  }
}
