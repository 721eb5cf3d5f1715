/*
 * A Dagger factory that constructs a VisitHistoryServiceImpl from the feature flag, payment and
 * visit summary services, taking each one from its own provider.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.impl.VisitHistoryServiceImpl

import dagger.internal.Factory

import javax.inject.Provider

class `HomeTabsBuilder_Module_Companion_VisitHistoryService$core_standardReleaseFactory`(
    private val featureFlagServiceProvider: Provider<FeatureFlagService>,
    private val paymentServiceProvider: Provider<PaymentService>,
    private val visitSummaryServiceProvider: Provider<VisitSummaryService>
) : Factory<VisitHistoryServiceImpl> {
    /**
     * Each call creates a new instance, and the arguments are positional, so the provider order
     * must match the constructor's parameters: feature flag, payment, then visit summary.
     */
    override fun get(): VisitHistoryServiceImpl = VisitHistoryServiceImpl(featureFlagServiceProvider.get(),
            paymentServiceProvider.get(), visitSummaryServiceProvider.get())
}
