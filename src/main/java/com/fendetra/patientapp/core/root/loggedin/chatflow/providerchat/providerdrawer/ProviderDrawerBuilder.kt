/*
 * Assembles the provider drawer unit. build inflates the drawer view and creates a fresh
 * interactor. It passes both, with the parent's dependency and the chosen provider profile, into
 * the Dagger component, and returns that component's router to the caller. The parent must supply
 * a ProviderDrawerInteractor.Listener through ParentComponent.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class ProviderDrawerBuilder(dependency: ParentComponent) :
  ViewBuilder<ProviderDrawerView, ProviderDrawerRouter, ProviderDrawerBuilder.ParentComponent>(dependency) {

  interface ParentComponent {
    val providerDrawerListener: ProviderDrawerInteractor.Listener
  }

  interface Component : InteractorBaseComponent<ProviderDrawerInteractor> {
    val router: ProviderDrawerRouter
  }

  fun build(parentViewGroup: ViewGroup, providerProfile: UIProviderProfile): ProviderDrawerRouter {
    val view = createView(parentViewGroup)
    val interactor = ProviderDrawerInteractor()
    val component = DaggerProviderDrawerBuilder_Component.builder()
      .parentComponent(dependency)
      .interactor(interactor)
      .view(view)
      .providerProfile(providerProfile)
      .build()

    return component.router
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProviderDrawerView {
    // attachToRoot is false, so the caller attaches the view itself; the layout's root must be a
    // ProviderDrawerView or the cast throws ClassCastException.
    return inflater.inflate(R.layout._986c_provider_drawer, parentViewGroup, false) as ProviderDrawerView
  }
}
