/*
 * Router that binds the header's view, interactor and component together and adds no child routing
 * of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import com.uber.rib.core.ViewRouter

class BotChatHeaderRouter(
  view: BotChatHeaderView,
  interactor: BotChatHeaderInteractor,
  component: BotChatHeaderBuilder.Component
) : ViewRouter<BotChatHeaderView, BotChatHeaderInteractor>(view, interactor, component)
