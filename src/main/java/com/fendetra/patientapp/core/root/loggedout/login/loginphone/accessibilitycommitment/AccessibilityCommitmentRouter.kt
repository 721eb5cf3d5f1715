/*
 * Router for the accessibility commitment screen that only ties its view, interactor and component
 * together; it adds no children or routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment

import com.uber.rib.core.ViewRouter

public class AccessibilityCommitmentRouter(
    view: AccessibilityCommitmentView,
    interactor: AccessibilityCommitmentInteractor,
    component: AccessibilityCommitmentBuilder.Component,
) : ViewRouter<AccessibilityCommitmentView, AccessibilityCommitmentInteractor>(view,
    interactor, component)
