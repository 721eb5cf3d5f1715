/*
 * Supplies a BottomModalInteractor.Listener on each get() by taking the interactor from its
 * provider and passing it to the module's bottomModalListener, so every call returns a new inner
 * listener bound to that interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `PersonalInformationBuilder_Module_Companion_BottomModalListener$core_standardReleaseFactory`(
    val interactorProvider: Provider<PersonalInformationInteractor>
) : Factory<BottomModalInteractor.Listener> {
    override fun get(): BottomModalInteractor.Listener {
        return PersonalInformationBuilder.Module.bottomModalListener(interactorProvider.get())
    }
}
