/*
 * Builds an EnkounterWrapperServiceImpl for the visit summary as a Dagger Factory, taking each
 * dependency from its own Provider on every get() call. The encounter id in
 * VisitSummaryInteractor.Params is used twice. It tags an EnkounterLogger that wraps the shared
 * Logger, and it asks EnkounterBuilderFactory for the matching IEnkounterBuilder. The Context is
 * used only to reach its Resources.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import android.content.Context
import android.content.res.Resources

import com.fendetra.patientapp.core.dependencies.infrastructure.EnkounterBuilderFactory
import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget
import com.fendetra.patientapp.core.service.EnkounterWrapperServiceImpl
import com.fendetra.patientapp.core.service.IEnkounterBuilder
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.impl.enkounter.EnkounterLogger

import dagger.internal.Factory

import javax.inject.Provider

class `VisitSummaryBuilder_Module_Companion_EnkounterWrapperService$core_standardReleaseFactory`(
  @JvmField val encounterApiTargetProvider: Provider<EncounterApiTarget>,
  @JvmField val attachmentApiTargetProvider: Provider<AttachmentApiTarget>,
  @JvmField val providerApiTargetProvider: Provider<ProviderApiTarget>,
  @JvmField val contextProvider: Provider<Context>,
  @JvmField val loggerProvider: Provider<Logger>,
  @JvmField val paramsProvider: Provider<VisitSummaryInteractor.Params>,
  @JvmField val enkounterBuilderFactoryProvider: Provider<EnkounterBuilderFactory>
) : Factory<Any> {
  /**
   * Each call resolves all seven providers again, so whether any instance is shared depends on the
   * providers' scopes and not on this factory; the result is typed Any to fit Factory<Any>.
   */
  override fun `get`(): Any {
    val encounterApiTarget = encounterApiTargetProvider.get()
    val attachmentApiTarget = attachmentApiTargetProvider.get()
    val providerApiTarget = providerApiTargetProvider.get()
    val context = contextProvider.get()
    val logger = loggerProvider.get()
    val params = paramsProvider.get()
    val enkounterBuilderFactory = enkounterBuilderFactoryProvider.get()
    // The logger and the builder are keyed by the same encounterId, so both refer to one
    // encounter.
    val enkounterLogger = EnkounterLogger(logger, params.encounterId)
    val enkounterBuilder: IEnkounterBuilder = enkounterBuilderFactory.getEnkounterBuilder(params.encounterId)
    val resources: Resources = context.resources
    // The two parameters between the builder and the resources keep their defaults.
    return EnkounterWrapperServiceImpl(encounterApiTarget, attachmentApiTarget, providerApiTarget,
        enkounterLogger, enkounterBuilder, resources = resources)
  }
}
