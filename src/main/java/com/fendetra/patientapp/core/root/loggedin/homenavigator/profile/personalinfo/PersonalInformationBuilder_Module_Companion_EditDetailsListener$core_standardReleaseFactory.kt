/*
 * Supplies an EditDetailsInteractor.Listener on each get() by taking the interactor from its
 * provider and passing it to the module's editDetailsListener; nothing is cached, so every call
 * returns a new inner listener bound to that interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails.EditDetailsInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `PersonalInformationBuilder_Module_Companion_EditDetailsListener$core_standardReleaseFactory`(
    val interactorProvider: Provider<PersonalInformationInteractor>
) : Factory<EditDetailsInteractor.Listener> {
    override fun get(): EditDetailsInteractor.Listener {
        return PersonalInformationBuilder.Module.editDetailsListener(interactorProvider.get())
    }
}
