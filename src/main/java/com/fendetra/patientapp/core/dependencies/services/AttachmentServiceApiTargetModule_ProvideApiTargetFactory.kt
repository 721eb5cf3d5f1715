/*
 * Factory for the unqualified AttachmentApiTarget. get resolves Retrofit and calls
 * provideApiTarget on the module through the static helper. create builds the factory from the
 * module and the Retrofit Provider.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

class AttachmentServiceApiTargetModule_ProvideApiTargetFactory(
        val module: AttachmentServiceApiTargetModule,
        val retrofitProvider: Provider<Retrofit>
) : Factory<AttachmentApiTarget> {
    /**
     * Each call goes back to retrofit.create, and nothing is cached, so every get returns a newly
     * created target object.
     */
    override fun `get`(): AttachmentApiTarget = provideApiTarget(module, retrofitProvider.`get`())

    companion object {
        @JvmStatic
        fun create(
            module: AttachmentServiceApiTargetModule,
            retrofitProvider: Provider<Retrofit>
        ): AttachmentServiceApiTargetModule_ProvideApiTargetFactory = AttachmentServiceApiTargetModule_ProvideApiTargetFactory(module, retrofitProvider)

        fun provideApiTarget(instance: AttachmentServiceApiTargetModule, retrofit: Retrofit):
                AttachmentApiTarget =
                instance.provideApiTarget(retrofit)
    }
}
