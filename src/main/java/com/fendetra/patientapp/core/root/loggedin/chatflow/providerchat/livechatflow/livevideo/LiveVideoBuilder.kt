/*
 * Assembles the live video screen: build inflates the view, creates a new interactor and passes
 * both to a Dagger component, along with the parent dependency and the provider id. The component
 * then returns the router. The parent must supply the listener that the interactor reports to.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class LiveVideoBuilder(dependency: ParentComponent) : ViewBuilder<LiveVideoView, LiveVideoRouter, LiveVideoBuilder.ParentComponent>(dependency) {

  fun build(parentViewGroup: ViewGroup, providerId: String): LiveVideoRouter {
    val view = createView(parentViewGroup)
    val interactor = LiveVideoInteractor()
    // Each build call creates a new component, view and interactor, so nothing is shared between
    // routers from separate calls.
    return DaggerLiveVideoBuilder_Component(dependency, view, interactor, providerId).liveVideoRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parent: ViewGroup): LiveVideoView {
    return inflater.inflate(R.layout._986c_live_video, parent, false) as LiveVideoView
  }

  /**
   * Dependencies required from the parent.
   */
  interface ParentComponent {
    val liveVideoListener: LiveVideoInteractor.Listener
  }

  interface Component : InteractorBaseComponent<LiveVideoInteractor> {
    fun liveVideoRouter(): LiveVideoRouter
  }
}
