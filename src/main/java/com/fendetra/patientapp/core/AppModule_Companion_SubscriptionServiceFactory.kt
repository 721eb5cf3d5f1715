/*
 * Dagger factory that builds a new SubscriptionServiceImpl on every get. It uses the API target,
 * logger and REST request service its three providers return at that moment. Nothing is cached
 * here, so two calls draw from the providers twice and return two distinct services. The static
 * method lets generated code build the service from values it already holds, without going through
 * the providers.
 */
package com.fendetra.patientapp.core

import com.fendetra.patientapp.core.network.target.SubscriptionApiTarget
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.SubscriptionService
import com.fendetra.patientapp.core.service.SubscriptionServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

class AppModule_Companion_SubscriptionServiceFactory(
  private val subscriptionApiProvider: Provider<SubscriptionApiTarget>,
  private val loggerProvider: Provider<Logger>,
  private val restRequestServiceProvider: Provider<RestRequestService>
) : Factory<SubscriptionService> {
  override fun get(): SubscriptionService = subscriptionService(subscriptionApiProvider.get(),
      loggerProvider.get(), restRequestServiceProvider.get())

  companion object {
    @JvmStatic
    fun subscriptionService(
      subscriptionApi: SubscriptionApiTarget,
      logger: Logger,
      restRequestService: RestRequestService
    ): SubscriptionService =
        SubscriptionServiceImpl(subscriptionApi, logger, restRequestService)
  }
}
