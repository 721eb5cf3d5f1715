/*
 * Router for the live video screen; it adds nothing beyond the base view router's binding of view,
 * interactor and component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.uber.rib.core.ViewRouter

class LiveVideoRouter(
  view: LiveVideoView,
  interactor: LiveVideoInteractor,
  component: LiveVideoBuilder.Component
) : ViewRouter<LiveVideoView, LiveVideoInteractor>(view, interactor, component) {}
