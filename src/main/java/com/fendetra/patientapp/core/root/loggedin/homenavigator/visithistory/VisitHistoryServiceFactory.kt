/*
 * Creates the visit history service. Each get call fetches the feature flag, payment and visit
 * summary services from their providers and passes them, in that order, to the
 * VisitHistoryServiceImpl constructor. The return type is Any, so whoever calls get must cast the
 * result to the service type it expects.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.impl.VisitHistoryServiceImpl

import dagger.internal.Factory

import javax.inject.Provider

class VisitHistoryServiceFactory(
  val featureFlagServiceProvider: Provider<FeatureFlagService>,
  val paymentServiceProvider: Provider<PaymentService>,
  val visitSummaryServiceProvider: Provider<VisitSummaryService>
) : Factory<Any> {

  override fun get(): Any {
    val featureFlagService = featureFlagServiceProvider.get()
    val paymentService = paymentServiceProvider.get()
    val visitSummaryService = visitSummaryServiceProvider.get()
    return VisitHistoryServiceImpl(featureFlagService, paymentService, visitSummaryService)
  }
}
