/*
 * Router for the incoming call screen that only ties the view, interactor and component together
 * and attaches no child routers.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat

import com.uber.rib.core.ViewRouter

class IncomingLiveChatRouter(view: IncomingLiveChatView,
                             interactor: IncomingLiveChatInteractor,
                             component: IncomingLiveChatBuilder.Component)
    : ViewRouter<IncomingLiveChatView, IncomingLiveChatInteractor>(view, interactor, component) {

}
