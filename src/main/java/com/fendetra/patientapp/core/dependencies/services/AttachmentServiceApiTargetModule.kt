/*
 * Creates AttachmentApiTarget implementations from the injected Retrofit instance, once
 * unqualified and once under the reduxAttachmentServiceAuthedApiTarget name.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit

@Module
class AttachmentServiceApiTargetModule {
    @Provides
    fun provideApiTarget(retrofit: Retrofit): AttachmentApiTarget = retrofit
            .create(AttachmentApiTarget::class.java)

    /**
     * Same construction as the unqualified binding. The name lets
     * AttachmentServiceImplementationModule request this one specifically.
     */
    @Provides
    @Named("reduxAttachmentServiceAuthedApiTarget")
    fun provideReduxApiTarget(retrofit: Retrofit): AttachmentApiTarget = retrofit
            .create(AttachmentApiTarget::class.java)
}
