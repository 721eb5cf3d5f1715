/*
 * Builds the provider chat header screen's graph: a router made once on demand, and an inject
 * step. inject gives the interactor the view as presenter, the app's chat and feature-flag
 * services, the main-thread scheduler and the parent's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the ProviderChatHeader screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerProviderChatHeaderBuilder_Component(
  private val parentComponent: ProviderChatHeaderBuilder.ParentComponent,
  private val view: ProviderChatHeaderView,
  interactorArg: ProviderChatHeaderInteractor
) : ProviderChatHeaderBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<ProviderChatHeaderInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The lambda calls the module's router method directly with this component, the view and the
   * stored interactor. DoubleCheck runs it only on the first get, which comes after construction,
   * so every later call gets the same router.
   */
  private val routerProvider: Provider<ProviderChatHeaderRouter> = DoubleCheck.provider(Provider { ProviderChatHeaderBuilder.Module.router(this, view, interactorProvider.get()) })


  override fun providerChatHeaderRouter(): ProviderChatHeaderRouter = routerProvider.get()

  override fun inject(interactor: ProviderChatHeaderInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.chatService = app.chatService()
    interactor.featureFlagService = app.featureFlagService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.listener = parentComponent.providerChatHeaderListener
  }
}
