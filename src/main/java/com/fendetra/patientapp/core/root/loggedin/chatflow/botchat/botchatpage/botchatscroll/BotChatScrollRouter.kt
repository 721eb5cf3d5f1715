/*
 * Binds the scroll view, interactor and component into a ViewRouter without adding any behaviour.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.uber.rib.core.ViewRouter

class BotChatScrollRouter(
    view: BotChatScrollView,
    interactor: BotChatScrollInteractor,
    component: BotChatScrollBuilder.Component
) : ViewRouter<BotChatScrollView, BotChatScrollInteractor>(view, interactor, component)
