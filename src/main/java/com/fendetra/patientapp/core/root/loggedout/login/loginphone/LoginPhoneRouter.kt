package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentBuilder
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentRouter
import com.uber.rib.core.ViewRouter

class LoginPhoneRouter(
  view: LoginPhoneView,
  interactor: LoginPhoneInteractor,
  component: LoginPhoneBuilder.Component,
  val accessibilityCommitmentBuilder: AccessibilityCommitmentBuilder,
) : ViewRouter<LoginPhoneView, LoginPhoneInteractor, LoginPhoneBuilder.Component>(view, interactor, component) {
  /**
   * Non-null only while the accessibility commitment child is attached. Back press handling and
   * backClicked rely on it.
   */
  var accessibilityCommitment: AccessibilityCommitmentRouter? = null
}
