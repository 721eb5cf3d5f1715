/*
 * Provides the onboarding subscription service by wrapping the SubscriptionService from its
 * provider in an OnboardingSubscriptionServiceImpl.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import com.fendetra.patientapp.core.service.OnboardingSubscriptionService
import com.fendetra.patientapp.core.service.SubscriptionService
import com.fendetra.patientapp.core.service.impl.OnboardingSubscriptionServiceImpl

import dagger.internal.Factory

import javax.inject.Provider

class `BotPageReviewBenefitsBuilder_Module_Companion_OnboardingSubscriptionService$core_standardReleaseFactory`(
  @JvmField val subscriptionServiceProvider: Provider<SubscriptionService>
) : Factory<OnboardingSubscriptionService> {

  override fun get(): OnboardingSubscriptionService {
    // Each get call reads the provider and builds a new wrapper, so no instance is cached here.
    return OnboardingSubscriptionServiceImpl(subscriptionServiceProvider.get())
  }
}
