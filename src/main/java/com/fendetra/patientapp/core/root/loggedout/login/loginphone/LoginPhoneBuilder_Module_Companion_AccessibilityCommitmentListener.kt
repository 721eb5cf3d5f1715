/*
 * Provides the accessibility-commitment listener. Each get call fetches the interactor from its
 * provider and creates a new inner AccessibilityCommitmentListener bound to it, as the module's
 * accessibilityCommitmentListener method does.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `LoginPhoneBuilder_Module_Companion_AccessibilityCommitmentListener$core_standardReleaseFactory`(
    @JvmField val interactorProvider: Provider<LoginPhoneInteractor>
) : Factory<AccessibilityCommitmentInteractor.Listener> {
    override fun get(): AccessibilityCommitmentInteractor.Listener {
        val interactor = interactorProvider.get()
        return interactor.AccessibilityCommitmentListener()
    }
}
