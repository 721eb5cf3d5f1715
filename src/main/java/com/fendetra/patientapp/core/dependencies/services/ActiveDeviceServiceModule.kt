/*
 * Supplies ActiveDeviceService to the dependency graph by passing five injected values, including
 * the string bound under the name sdkPartnerKey, straight into its constructor. No scope
 * annotation is present, so each request for the service runs this method again and builds a new
 * instance.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.metrics.InstallIdProvider
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.encounter.ActiveDeviceService

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class ActiveDeviceServiceModule {
    @Provides
    fun activeDeviceService(
        encounterFeatureFlagService: EncounterFeatureFlagService,
        encounterService: EncounterService,
        featureFlagService: FeatureFlagService,
        installIdProvider: InstallIdProvider,
        @Named("sdkPartnerKey") sdkPartnerKey: String,
    ): ActiveDeviceService {
        return ActiveDeviceService(
            encounterFeatureFlagService,
            encounterService,
            featureFlagService,
            installIdProvider,
            sdkPartnerKey
        )
    }
}
