/*
 * Builds a ProviderProfileService by resolving an AttachmentService, a FeatureFlagService and a
 * ProviderApi and passing them to
 * ProviderProfileServiceImplementationModule.provideProviderProfileService, which wraps them in a
 * ProviderProfileServiceImpl. get() drives this on each call through the companion
 * provideProviderProfileService. create only calls the constructor.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.ProviderApi
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.ProviderProfileService

import dagger.internal.Factory

import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized",
    "nullness:argument.type.incompatible",
    "nullness:return.type.incompatible",
    "nullness:assignment.type.incompatible"
)
class ProviderProfileServiceImplementationModule_ProvideProviderProfileServiceFactory(
    private val module: ProviderProfileServiceImplementationModule,
    private val attachmentServiceProvider: Provider<AttachmentService>,
    private val featureFlagServiceProvider: Provider<FeatureFlagService>,
    private val providerApiProvider: Provider<ProviderApi>
) : Factory<ProviderProfileService> {
    /**
     * Providers are called in constructor order, with ProviderApi last. Getting a ProviderApi
     * works here because its module method stores the ProviderProfileService provider inside a
     * lazy delegate instead of calling it. Any exception from a provider stops the build before
     * the module method runs.
     */
    override fun `get`(): ProviderProfileService {
        return provideProviderProfileService(module, attachmentServiceProvider.get(),
                featureFlagServiceProvider.get(), providerApiProvider.get())
    }

    companion object {
        fun create(module: ProviderProfileServiceImplementationModule,
                attachmentServiceProvider: Provider<AttachmentService>,
                featureFlagServiceProvider: Provider<FeatureFlagService>,
                providerApiProvider: Provider<ProviderApi>):
                ProviderProfileServiceImplementationModule_ProvideProviderProfileServiceFactory =
                ProviderProfileServiceImplementationModule_ProvideProviderProfileServiceFactory(module,
                attachmentServiceProvider, featureFlagServiceProvider, providerApiProvider)

        /**
         * Each call yields a new ProviderProfileServiceImpl, since the module method constructs
         * one every time.
         */
        fun provideProviderProfileService(module: ProviderProfileServiceImplementationModule,
                attachmentService: AttachmentService, featureFlagService: FeatureFlagService,
                providerApi: ProviderApi): ProviderProfileService {
            val instance = module.provideProviderProfileService(attachmentService,
                    featureFlagService, providerApi)
            return instance
        }
    }
}
