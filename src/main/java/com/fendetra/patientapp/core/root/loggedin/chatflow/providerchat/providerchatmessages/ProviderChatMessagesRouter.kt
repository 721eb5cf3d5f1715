/*
 * Leaf router with no children. It ties the view, interactor and builder component together
 * through ViewRouter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import com.uber.rib.core.ViewRouter

class ProviderChatMessagesRouter(
  view: ProviderChatMessagesView,
  interactor: ProviderChatMessagesInteractor,
  component: ProviderChatMessagesBuilder.Component
) : ViewRouter<ProviderChatMessagesView, ProviderChatMessagesInteractor>(view, interactor, component)
