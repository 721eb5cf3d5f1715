/*
 * Dagger factory that creates a new router on each get call. It pulls the component, view and
 * interactor from their providers and passes them to the router constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat

import dagger.internal.Factory
import javax.inject.Provider

internal class `IncomingLiveChatBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<IncomingLiveChatBuilder.Component>,
  @JvmField val viewProvider: Provider<IncomingLiveChatView>,
  @JvmField val interactorProvider: Provider<IncomingLiveChatInteractor>
) : Factory<IncomingLiveChatRouter> {

  /**
   * Every provider is asked again on each call, so whether the same view and interactor come back
   * depends on how they are bound.
   */
  override fun get(): IncomingLiveChatRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return IncomingLiveChatRouter(view, interactor, component)
  }
}
