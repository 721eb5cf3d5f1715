/*
 * Builds the live audio RIB. It inflates the view, creates a fresh interactor, and passes both,
 * with the provider id and the parent dependency, into the Dagger component, which returns the
 * router. The parent must supply the listener that the interactor reports to.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class LiveAudioBuilder(dependency: ParentComponent) :
  ViewBuilder<LiveAudioView, LiveAudioRouter, LiveAudioBuilder.ParentComponent>(dependency) {


  fun build(parentViewGroup: ViewGroup, providerId: String): LiveAudioRouter {
    val view = createView(parentViewGroup)
    val interactor = LiveAudioInteractor()
    // Each call makes a new component, so no graph is shared between builds.
    return DaggerLiveAudioBuilder_Component(dependency, view, interactor, providerId).liveAudioRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LiveAudioView {
    // attachToRoot is false, so the view is not added to the parent here. The cast fails if the
    // layout root is not a LiveAudioView.
    return inflater.inflate(R.layout._986c_live_audio, parentViewGroup, false) as LiveAudioView
  }

  interface Component : InteractorBaseComponent<LiveAudioInteractor> {
    fun liveAudioRouter(): LiveAudioRouter
  }

  interface ParentComponent {
    fun getLiveAudioListener(): LiveAudioInteractor.Listener
  }
}
