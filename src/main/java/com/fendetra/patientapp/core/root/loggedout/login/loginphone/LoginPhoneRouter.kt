/*
 * Routes the phone login step and holds its optional accessibility-commitment child.
 * accessibilityCommitment is non-null while that child is attached; the interactor reads it for
 * back presses and clears it after detaching.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.uber.rib.core.Router
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentBuilder
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentRouter
import com.uber.rib.core.ViewRouter

class LoginPhoneRouter(
  view: LoginPhoneView,
  interactor: LoginPhoneInteractor,
  component: LoginPhoneBuilder.Component,
  val accessibilityCommitmentBuilder: AccessibilityCommitmentBuilder,
) : ViewRouter<LoginPhoneView, LoginPhoneInteractor>(view, interactor, component) {
  var accessibilityCommitment: AccessibilityCommitmentRouter? = null

  /** Public so that the interactor can attach and detach the accessibility statement. */
  public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  /**
   * Widened like attachChild, so the interactor's back handler can detach the child before its
   * view has faded.
   */
  public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)
}
