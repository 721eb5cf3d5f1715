/*
 * Factory for the AttachmentApiTarget named reduxAttachmentServiceAuthedApiTarget. It routes a
 * resolved Retrofit through the static provideReduxApiTarget helper to the module method.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

class AttachmentServiceApiTargetModule_ProvideReduxApiTargetFactory(
        val module: AttachmentServiceApiTargetModule,
        val retrofitProvider: Provider<Retrofit>
) : Factory<AttachmentApiTarget> {
    /**
     * Like the unqualified factory, get caches nothing and creates a target on every call.
     */
    override fun `get`(): AttachmentApiTarget = provideReduxApiTarget(module,
            retrofitProvider.`get`())

    companion object {
        @JvmStatic
        fun create(
            module: AttachmentServiceApiTargetModule,
            retrofitProvider: Provider<Retrofit>
        ): AttachmentServiceApiTargetModule_ProvideReduxApiTargetFactory = AttachmentServiceApiTargetModule_ProvideReduxApiTargetFactory(module, retrofitProvider)

        fun provideReduxApiTarget(instance: AttachmentServiceApiTargetModule, retrofit:
                Retrofit): AttachmentApiTarget =
                instance.provideReduxApiTarget(retrofit)
    }
}
