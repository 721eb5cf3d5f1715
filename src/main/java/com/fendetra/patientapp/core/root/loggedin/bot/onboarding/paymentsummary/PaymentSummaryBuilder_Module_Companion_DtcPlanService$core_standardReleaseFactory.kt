/*
 * Dagger Factory that supplies DtcPlanService. Every get() pulls a DtcPlanApiTarget from its
 * provider and passes it to the module's dtcPlanService, so each call yields a new
 * DtcPlanServiceImpl.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary

import com.fendetra.patientapp.core.network.target.DtcPlanApiTarget
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.DtcPlanService
import dagger.internal.Factory
import javax.inject.Provider

class `PaymentSummaryBuilder_Module_Companion_DtcPlanService$core_standardReleaseFactory`(@JvmField val dtcPlanApiTargetProvider: Provider<DtcPlanApiTarget>) : Factory<DtcPlanService> {
    override fun get(): DtcPlanService = PaymentSummaryBuilder.Module.Companion.dtcPlanService(dtcPlanApiTargetProvider.get())
}
