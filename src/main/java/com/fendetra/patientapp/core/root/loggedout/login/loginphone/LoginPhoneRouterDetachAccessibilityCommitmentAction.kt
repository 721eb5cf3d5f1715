/*
 * Wraps the last step of closing the accessibility statement as a no-argument function, so it can
 * run as the fade callback after the router has already detached the child.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentRouter
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.removeView

// Removes the accessibility commitment view once its fade-out has finished
class LoginPhoneRouterDetachAccessibilityCommitmentAction(
    val router: LoginPhoneRouter,
    val accessibilityCommitment: AccessibilityCommitmentRouter,
) : () -> Unit {
  /**
   * The router's own view is the container the child view is removed from.
   */
  override fun invoke() {
    router.view.removeView(accessibilityCommitment.view, RemoveTransition.FADE_OUT)
  }
}
