/*
 * Builds the chat flow's dependencies and serves its children. The interactor passed in is wrapped
 * once and shared by the router and by both child listener providers. Each of these is cached by
 * DoubleCheck, so repeated requests return the same object. inject() pulls the parent's listener,
 * three schedulers, the activity's exit overlay listener and several app services into the
 * interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.BotChatInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.ProviderChatInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the chat flow: its interactor, and the two chat listeners its children ask for, both bound
 * to this interactor and made once per component.
 */
internal class DaggerChatFlowBuilder_Component(
  private val parentComponent: ChatFlowBuilder.ParentComponent,
  private val view: ChatFlowView,
  interactorArg: ChatFlowInteractor
) : ChatFlowBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * This one wrapper is shared by the three providers below, so the router and both listeners are
   * built around the same interactor.
   */
  private val interactorProvider: Provider<ChatFlowInteractor> = InstanceFactory.create(interactorArg)

  private val routerProvider: Provider<ChatFlowRouter> = DoubleCheck.provider(
      `ChatFlowBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<ChatFlowBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  private val botChatListenerProvider = DoubleCheck.provider(
      `ChatFlowBuilder_Module_Companion_BotChatListener$core_standardReleaseFactory`(interactorProvider))

  private val providerChatListenerProvider = DoubleCheck.provider(
      `ChatFlowBuilder_Module_Companion_ProviderChatListener$core_standardReleaseFactory`(interactorProvider))

  /**
   * A bot chat child that reads getListener() from this component gets the same cached listener
   * every time.
   */
  override fun getListener(): BotChatInteractor.Listener = botChatListenerProvider.get()

  override val providerChatListener: ProviderChatInteractor.Listener
    get() = providerChatListenerProvider.get()

  override fun chatFlowRouter(): ChatFlowRouter = routerProvider.get()

  override fun inject(interactor: ChatFlowInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.listener
    // Computation work uses the app-wide scheduler factory, while the main-thread and IO
    // schedulers come from this component's own SchedulersModule.
    interactor.computationScheduler = AppModule_Companion_ComputationSchedulerFactory.computationScheduler()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.ioScheduler = schedulersModule.ioScheduler()
    interactor.context = app.context()
    interactor.localLogger = app.log986Logger()
    interactor.analyticsService = app.analyticsService()
    interactor.encounterService = app.encounterService()
    interactor.chatService = app.chatService()
    // The activity is read through this component's ActivityModule when inject runs, not when the
    // component is built.
    interactor.exitOverlayListener = activityModule.activity.exitOverlayListener
  }
}
