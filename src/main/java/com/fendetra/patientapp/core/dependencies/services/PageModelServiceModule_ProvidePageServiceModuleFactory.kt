/*
 * Assembles a PageModelService on each get() call. It reads the encounter, profile builder,
 * provider profile and client log services from their providers, then builds two helpers itself:
 * an AnswerAdapter and a PageModelBuilderFactory. The client log service is used only to make
 * loggers, each named after the class that receives it, so log lines from the adapter and the page
 * service can be told apart.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.botchat.AnswerAdapter
import com.fendetra.patientapp.core.service.botchat.PageModelBuilderFactory
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService

import dagger.internal.Factory

import javax.inject.Provider

class PageModelServiceModule_ProvidePageServiceModuleFactory(@JvmField val module: PageModelServiceModule, @JvmField val encounterServiceProvider: 
		Provider<EncounterService>, @JvmField val profileBuilderServiceProvider: Provider<ProfileBuilderService>,
		@JvmField val providerProfileServiceProvider: Provider<ProviderProfileService>, 
		@JvmField val clientLogServiceProvider: Provider<ClientLogService>
		)
    : Factory<PageModelService> {
  override fun get(): PageModelService {
    val encounterService = encounterServiceProvider.get()
    val profileBuilderService = profileBuilderServiceProvider.get()
    val providerProfileService = providerProfileServiceProvider.get()
    val clientLogService = clientLogServiceProvider.get()
    // The adapter's logger is named with AnswerAdapter's fully qualified class name.
    val answerAdapter: AnswerAdapter = AnswerAdapter(
        clientLogService.logger(AnswerAdapter::class.java.name))
    // Neither helper comes from the graph, so each PageModelService built here gets its own
    // adapter and builder factory.
    val pageModelBuilderFactory: PageModelBuilderFactory = PageModelBuilderFactory()
    // The last argument is a second logger, named after PageModelService, made from the same
    // client log service as the adapter's.
    return PageModelService(encounterService, profileBuilderService, providerProfileService, answerAdapter, pageModelBuilderFactory, clientLogService.logger(PageModelService::class.java.name))
  }

  companion object {
    @JvmStatic
    fun create(
      module: PageModelServiceModule,
      encounterServiceProvider: Provider<EncounterService>,
      profileBuilderServiceProvider: Provider<ProfileBuilderService>,
      providerProfileServiceProvider: Provider<ProviderProfileService>,
      clientLogServiceProvider: Provider<ClientLogService>
    ): PageModelServiceModule_ProvidePageServiceModuleFactory = PageModelServiceModule_ProvidePageServiceModuleFactory(module, encounterServiceProvider, profileBuilderServiceProvider, providerProfileServiceProvider, clientLogServiceProvider)
  }
}
