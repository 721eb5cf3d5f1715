/*
 * Provides the accessibility commitment router: each get() pulls the component, view and
 * interactor from their providers and builds a new router from them. The router is returned as
 * Any, so callers must cast.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment

import dagger.internal.Factory
import javax.inject.Provider

class `AccessibilityCommitmentBuilder_Module_Companion_Router$core_standardReleaseFactory`(
	val componentProvider: Provider<AccessibilityCommitmentBuilder.Component>, 
	val viewProvider: Provider<AccessibilityCommitmentView>, 
	val interactorProvider: Provider<AccessibilityCommitmentInteractor>
) : Factory<Any> {

  override fun `get`(): Any {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return AccessibilityCommitmentRouter(view, interactor, component)
  }
}
