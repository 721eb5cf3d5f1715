/*
 * Ties the overlay view, interactor and builder component into a view router that adds no child
 * routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import com.uber.rib.core.ViewRouter

class BotChatOverlayRouter(
  view: BotChatOverlayView,
  interactor: BotChatOverlayInteractor,
  component: BotChatOverlayBuilder.Component
) : ViewRouter<BotChatOverlayView, BotChatOverlayInteractor>(
    view,
    interactor,
    component
)
