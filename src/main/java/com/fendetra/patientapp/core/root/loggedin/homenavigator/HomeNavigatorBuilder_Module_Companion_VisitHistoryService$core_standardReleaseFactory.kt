/*
 * Supplies a VisitHistoryServiceImpl to Dagger: each get() resolves the feature flag, payment and
 * visit summary services from their providers and passes them to the module companion's
 * visitHistoryService function, which builds the instance.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.impl.VisitHistoryServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

internal class `HomeNavigatorBuilder_Module_Companion_VisitHistoryService$core_standardReleaseFactory`(
    private val `featureFlagServiceProvider`: Provider<FeatureFlagService>,
    private val `paymentServiceProvider`: Provider<PaymentService>,
    private val `visitSummaryServiceProvider`: Provider<VisitSummaryService>
) : Factory<VisitHistoryServiceImpl> {
  public override fun `get`(): VisitHistoryServiceImpl {
    // The factory keeps no reference to a result, so whether repeated calls share one instance
    // depends on the companion function and any scoping around this factory.
    return HomeNavigatorBuilder.Module.Companion.visitHistoryService(featureFlagServiceProvider.get(),
        paymentServiceProvider.get(), visitSummaryServiceProvider.get())
  }
}
