/*
 * Wraps ActiveDeviceServiceModule.activeDeviceService in a Factory so the graph can build
 * ActiveDeviceService on demand. The constructor keeps the module and one Provider per argument.
 * Later, get pulls a value from each Provider in parameter order and hands them to the static
 * activeDeviceService helper, which calls the module method. create is the static entry point that
 * builds the factory from the module and the five Providers.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.metrics.InstallIdProvider
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.encounter.ActiveDeviceService

import dagger.internal.Factory

import javax.inject.Provider

class ActiveDeviceServiceModule_ActiveDeviceServiceFactory(
        val module: ActiveDeviceServiceModule,
        val encounterFeatureFlagServiceProvider: Provider<EncounterFeatureFlagService>,
        val encounterServiceProvider: Provider<EncounterService>,
        val featureFlagServiceProvider: Provider<FeatureFlagService>,
        val installIdProvider: Provider<InstallIdProvider>,
        val sdkPartnerKeyProvider: Provider<String>
) : Factory<ActiveDeviceService> {
    /**
     * Every dependency is resolved at call time rather than at construction, and nothing is cached
     * here, so each get produces whatever the module method returns for freshly drawn values.
     */
    override fun get(): ActiveDeviceService {
        return activeDeviceService(module, encounterFeatureFlagServiceProvider.get(),
                encounterServiceProvider.get(), featureFlagServiceProvider.get(),
                installIdProvider.get(), sdkPartnerKeyProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: ActiveDeviceServiceModule,
            encounterFeatureFlagServiceProvider: Provider<EncounterFeatureFlagService>,
            encounterServiceProvider: Provider<EncounterService>,
            featureFlagServiceProvider: Provider<FeatureFlagService>,
            installIdProvider: Provider<InstallIdProvider>,
            sdkPartnerKeyProvider: Provider<String>
        ): ActiveDeviceServiceModule_ActiveDeviceServiceFactory = ActiveDeviceServiceModule_ActiveDeviceServiceFactory(module, encounterFeatureFlagServiceProvider, encounterServiceProvider, featureFlagServiceProvider, installIdProvider, sdkPartnerKeyProvider)

        /**
         * Takes already-resolved values instead of Providers, so it can invoke the module method
         * without going through get.
         */
        fun activeDeviceService(
            instance: ActiveDeviceServiceModule,
            encounterFeatureFlagService: EncounterFeatureFlagService,
            encounterService: EncounterService,
            featureFlagService: FeatureFlagService,
            installIdProvider: InstallIdProvider,
            sdkPartnerKey: String
        ): ActiveDeviceService =
                instance.activeDeviceService(encounterFeatureFlagService,
                encounterService, featureFlagService, installIdProvider, sdkPartnerKey)
    }
}
