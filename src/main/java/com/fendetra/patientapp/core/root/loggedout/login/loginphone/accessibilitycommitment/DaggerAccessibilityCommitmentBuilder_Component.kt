/*
 * Makes the accessibility statement's router on first request and fills its interactor. The router
 * provider is memoized, so every accessibilityCommitmentRouter() call returns the same router.
 * inject sets the view as presenter and reads the listener from the parent at that moment.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment

import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the accessibility statement node: the interactor and view are passed in, the listener comes
 * from the parent.
 */
internal class DaggerAccessibilityCommitmentBuilder_Component(
  private val parentComponent: AccessibilityCommitmentBuilder.ParentComponent,
  interactorArg: AccessibilityCommitmentInteractor,
  viewArg: AccessibilityCommitmentView
) : AccessibilityCommitmentBuilder.Component {
  private lateinit var componentProvider: Provider<AccessibilityCommitmentBuilder.Component>

  private lateinit var viewProvider: Provider<AccessibilityCommitmentView>

  private lateinit var interactorProvider: Provider<AccessibilityCommitmentInteractor>

  /**
   * Stored with a star type, so its value has to be cast back to the router type when read.
   */
  private lateinit var routerProvider: Provider<*>

  init {
    initialize(interactorArg, viewArg)
  }

  /**
   * The router factory takes all three providers, so they are assigned before it.
   */
  private fun initialize(interactorArg: AccessibilityCommitmentInteractor, viewArg: AccessibilityCommitmentView) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    this.routerProvider = DoubleCheck.provider(
        `AccessibilityCommitmentBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider, interactorProvider))
  }

  /**
   * The cast throws ClassCastException if the factory's result is not an
   * AccessibilityCommitmentRouter, and it is repeated on every call.
   */
  override fun accessibilityCommitmentRouter(): AccessibilityCommitmentRouter = routerProvider.get() as AccessibilityCommitmentRouter

  override fun inject(interactor: AccessibilityCommitmentInteractor) {
    injectAccessibilityCommitmentInteractor(interactor)
  }

  private fun injectAccessibilityCommitmentInteractor(instance: AccessibilityCommitmentInteractor): AccessibilityCommitmentInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    // Read as a property from the parent, which supplies a memoized listener.
    instance.listener = parentComponent.accessibilityCommitmentListener
    return instance
  }
}
