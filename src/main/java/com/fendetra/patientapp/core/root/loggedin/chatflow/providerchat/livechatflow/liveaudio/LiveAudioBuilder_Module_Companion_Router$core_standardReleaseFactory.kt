/*
 * Dagger factory that builds a new LiveAudioRouter on every get call from the component, view and
 * interactor providers.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import dagger.internal.Factory
import javax.inject.Provider

class `LiveAudioBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<LiveAudioBuilder.Component>,
  @JvmField val viewProvider: Provider<LiveAudioView>,
  @JvmField val interactorProvider: Provider<LiveAudioInteractor>
) : Factory<LiveAudioRouter> {
  override fun `get`(): LiveAudioRouter {
    val component = componentProvider.`get`()
    val view = viewProvider.`get`()
    val interactor = interactorProvider.`get`()
    // The argument order differs from the provider order: the router takes the view, then the
    // interactor, then the component.
    return LiveAudioRouter(view, interactor, component)
  }
}
