/*
 * Assembles the LoginPhoneRouter from the component, view and interactor providers, as the
 * module's router method does.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentBuilder
import dagger.internal.Factory
import javax.inject.Provider

class `LoginPhoneBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<LoginPhoneBuilder.Component>,
  @JvmField val viewProvider: Provider<LoginPhoneView>,
  @JvmField val interactorProvider: Provider<LoginPhoneInteractor>,
) : Factory<LoginPhoneRouter> {
  override fun get(): LoginPhoneRouter {
    val component: LoginPhoneBuilder.Component = componentProvider.get()
    val view: LoginPhoneView = viewProvider.get()
    val interactor: LoginPhoneInteractor = interactorProvider.get()
    // The same component goes to the router and to the child builder, which reads its parent
    // dependencies from it; each get call creates a new builder.
    return LoginPhoneRouter(
        view, interactor, component, AccessibilityCommitmentBuilder(component))
  }
}
