/*
 * Router for the reply box; it binds the view, interactor and builder component and attaches no
 * children.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import com.uber.rib.core.ViewRouter

class ProviderChatReplyBoxRouter(
    view: ProviderChatReplyBoxView,
    interactor: ProviderChatReplyBoxInteractor,
    component: ProviderChatReplyBoxBuilder.Component
) : ViewRouter<ProviderChatReplyBoxView, ProviderChatReplyBoxInteractor>(view, interactor, component)
