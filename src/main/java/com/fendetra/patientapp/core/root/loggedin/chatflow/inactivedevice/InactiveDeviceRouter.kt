/*
 * Router with no child routing of its own; it only ties the view, interactor and component
 * together through ViewRouter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice

import com.uber.rib.core.ViewRouter

class InactiveDeviceRouter(
  view: InactiveDeviceView,
  interactor: InactiveDeviceInteractor,
  component: InactiveDeviceBuilder.Component
) : ViewRouter<InactiveDeviceView, InactiveDeviceInteractor>(
    view, interactor, component)
