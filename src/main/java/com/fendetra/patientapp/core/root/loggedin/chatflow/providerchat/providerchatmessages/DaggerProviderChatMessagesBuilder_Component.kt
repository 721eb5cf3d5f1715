/*
 * Builds the provider chat messages screen's graph from the parent component, the view and the
 * interactor, and creates the router on first request and then shares it. inject supplies the view
 * as presenter, the parent's listener and the main-thread scheduler. It also supplies the app's
 * call, chat and feature-flag services, and a chat message view model adapter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the ProviderChatMessages screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerProviderChatMessagesBuilder_Component(
  private val parentComponent: ProviderChatMessagesBuilder.ParentComponent,
  private val view: ProviderChatMessagesView,
  interactorArg: ProviderChatMessagesInteractor
) : ProviderChatMessagesBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<ProviderChatMessagesInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is built from this component, the view and the interactor on the first get, and the
   * same one is returned afterwards.
   */
  private val routerProvider: Provider<ProviderChatMessagesRouter> = DoubleCheck.provider(
      `ProviderChatMessagesBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<ProviderChatMessagesBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  override fun providerChatMessagesRouter(): ProviderChatMessagesRouter = routerProvider.get()

  override fun inject(interactor: ProviderChatMessagesInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.providerChatMessagesListener
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.tokBoxService = app.tokBoxService()
    interactor.chatService = app.chatService()
    // The adapter factory gets the view's resources through a provider and is resolved
    // immediately. The resources are therefore read from the view at inject time, and a new
    // resolution happens on each inject call.
    interactor.chatMessageViewModelAdapter =
        `ProviderChatMessagesBuilder_Module_Companion_Adapter$core_standardReleaseFactory`(Provider { view.resources }).get()
    interactor.featureFlagService = app.featureFlagService()
  }
}
