/*
 * Builds a new LiveVideoRouter on each get call from the component, view and interactor providers.
 * Each provider is read at that moment, and the router binds the view and interactor to the
 * component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import dagger.internal.Factory
import javax.inject.Provider

public class `LiveVideoBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<LiveVideoBuilder.Component>,
  private val viewProvider: Provider<LiveVideoView>,
  private val interactorProvider: Provider<LiveVideoInteractor>,
) : Factory<LiveVideoRouter> {
  override fun get(): LiveVideoRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return LiveVideoRouter(view, interactor, component)
  }
}
