/*
 * Dagger Factory for PaymentSummaryRouter. get() resolves the component, view and interactor
 * providers in that order and passes them to the module's router method, which builds a new router
 * from them.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary

import dagger.internal.Factory
import javax.inject.Provider

class `PaymentSummaryBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    @JvmField val componentProvider: Provider<PaymentSummaryBuilder.Component>,
    @JvmField val viewProvider: Provider<PaymentSummaryView>,
    @JvmField val interactorProvider: Provider<PaymentSummaryInteractor>
) : Factory<PaymentSummaryRouter> {
    override fun get(): PaymentSummaryRouter =
            PaymentSummaryBuilder.Module.Companion.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
}
