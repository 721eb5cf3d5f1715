/*
 * Creates the accessibility commitment screen: it inflates the view and pairs it with a new
 * interactor. It then passes both, with the parent's dependency, to the component, which returns
 * the router. The parent must provide the listener that the interactor reports back presses to.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

/**
 * Builder for the accessibility commitment screen.
 */
public class AccessibilityCommitmentBuilder(dependency: AccessibilityCommitmentBuilder.ParentComponent) : ViewBuilder<AccessibilityCommitmentView,
    AccessibilityCommitmentRouter, AccessibilityCommitmentBuilder.ParentComponent>(dependency) {

  /**
   * Inflated without attaching to the parent; the cast fails if the layout root is not an
   * AccessibilityCommitmentView.
   */
  public override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): AccessibilityCommitmentView =
      inflater.inflate(R.layout._986c_accessibility_commitment, parentViewGroup, false) as
      AccessibilityCommitmentView

  /**
   * To support DI, external dependencies must be provided to the builder.
   */
  public interface ParentComponent {
    public val accessibilityCommitmentListener: AccessibilityCommitmentInteractor.Listener
  }

  public interface Component : InteractorBaseComponent<AccessibilityCommitmentInteractor> {
    public fun accessibilityCommitmentRouter(): AccessibilityCommitmentRouter
  }

  /**
   * Builds the accessibility statement under [parentViewGroup].
   */
  public fun build(parentViewGroup: ViewGroup): AccessibilityCommitmentRouter {
    // Each build inflates a fresh view and interactor, so routers never share them.
    val view = createView(parentViewGroup)
    val interactor = AccessibilityCommitmentInteractor()
    return DaggerAccessibilityCommitmentBuilder_Component(dependency, interactor, view).accessibilityCommitmentRouter()
  }
}
