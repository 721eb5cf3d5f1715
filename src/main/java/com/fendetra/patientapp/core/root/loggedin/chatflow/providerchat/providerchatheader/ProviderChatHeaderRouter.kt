/*
 * A router with no child routing that holds the header view, interactor and component, one per
 * header scope.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader

import com.uber.rib.core.ViewRouter

@ProviderChatHeaderScope
class ProviderChatHeaderRouter(
  view: ProviderChatHeaderView,
  interactor: ProviderChatHeaderInteractor,
  component: ProviderChatHeaderBuilder.Component
) : ViewRouter<ProviderChatHeaderView, ProviderChatHeaderInteractor>(
  view,
  interactor,
  component
)
