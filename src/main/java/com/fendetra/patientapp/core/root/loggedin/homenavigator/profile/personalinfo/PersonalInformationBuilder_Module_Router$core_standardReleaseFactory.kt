/*
 * Builds the router on each get() by pulling the component, view, interactor and activity from
 * their providers and passing them, in that order, to the module's router method. This factory
 * caches nothing, so every call constructs a new router along with new child builders.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

class `PersonalInformationBuilder_Module_Router$core_standardReleaseFactory`(
    val componentProvider: Provider<PersonalInformationBuilder.Component>,
    val viewProvider: Provider<PersonalInformationView>,
    val interactorProvider: Provider<PersonalInformationInteractor>,
    val activityProvider: Provider<Activity>
) : Factory<PersonalInformationRouter> {
    override fun get(): PersonalInformationRouter {
        return PersonalInformationBuilder.Module.router(
            componentProvider.get(),
            viewProvider.get(),
            interactorProvider.get(),
            activityProvider.get()
        )
    }
}
