/*
 * Builds the provider chat header unit and returns its router. It inflates the header view and
 * creates an empty interactor, then passes both, with the parent dependency, to the Dagger
 * component that returns the router. Within the header scope, the module binds that same view as
 * the interactor's presenter and builds the router from the view, the interactor and the
 * component. The parent must supply a listener, which receives the end and info button clicks.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides
import dagger.Subcomponent

class ProviderChatHeaderBuilder(dependency: ParentComponent) :
  ViewBuilder<ProviderChatHeaderView, ProviderChatHeaderRouter, ProviderChatHeaderBuilder.ParentComponent>(
    dependency
  ) {


  fun build(parentViewGroup: ViewGroup): ProviderChatHeaderRouter {
    val view = createView(parentViewGroup)
    val interactor = ProviderChatHeaderInteractor()
    return DaggerProviderChatHeaderBuilder_Component(dependency, view, interactor).providerChatHeaderRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProviderChatHeaderView {
    // Passing false for attachToRoot returns the view unattached, so the caller must add it to the
    // parent. The cast throws if the layout's root is not a ProviderChatHeaderView.
    return inflater.inflate(R.layout._986c_provider_chat_header, parentViewGroup, false) as ProviderChatHeaderView
  }

  @dagger.Module
  abstract class Module {

    @ProviderChatHeaderScope
    @dagger.Binds
    abstract fun bindPresenter(view: ProviderChatHeaderView): ProviderChatHeaderInteractor.ProviderChatHeaderPresenter

    @dagger.Module
    companion object {
      @JvmStatic
      @ProviderChatHeaderScope
      @Provides
      internal fun router(
        component: com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderBuilder.Component,
        view: com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderView,
        interactor: ProviderChatHeaderInteractor,
      ): ProviderChatHeaderRouter {
        // Scoped, so each component hands out the same router and never constructs a second one.
        return ProviderChatHeaderRouter(view, interactor, component)
      }
    }
  }

  @ProviderChatHeaderScope
  @Subcomponent(
    modules = [
      com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderBuilder.Module::class
    ]
  )
  interface Component : InteractorBaseComponent<ProviderChatHeaderInteractor> {
    fun providerChatHeaderRouter(): ProviderChatHeaderRouter


    @Subcomponent.Builder
    interface Builder {
      fun build(): com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderBuilder.Component

      @BindsInstance
      fun interactor(interactor: ProviderChatHeaderInteractor): Builder
    }
  }

  /**
   * The parent exposes only this listener, which is injected into the interactor's listener field.
   */
  interface ParentComponent {
    val providerChatHeaderListener: ProviderChatHeaderInteractor.Listener
  }
}
