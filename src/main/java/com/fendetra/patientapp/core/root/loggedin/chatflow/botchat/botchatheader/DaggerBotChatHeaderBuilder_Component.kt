/*
 * Builds the bot chat header's dependencies. The router is made once on first request. inject()
 * fills the interactor from the parent's header listener, the app component's services, two
 * schedulers, the view's resources and the accessibility observable passed in at construction.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import com.fendetra.patientapp.core.service.botchat.BotIndicatorService
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import io.reactivex.Observable
import javax.inject.Provider

/**
 * Wires the BotChatHeader screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerBotChatHeaderBuilder_Component(
  private val parentComponent: BotChatHeaderBuilder.ParentComponent,
  private val view: BotChatHeaderView,
  interactorArg: BotChatHeaderInteractor,
  private val setContentsAccessible: Observable<Boolean>
) : BotChatHeaderBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * The interactor is only a constructor parameter and is wrapped here at construction, so the
   * router always uses that interactor even if inject() is later called with another one.
   */
  private val routerProvider: Provider<BotChatHeaderRouter> = DoubleCheck.provider(
      `BotChatHeaderBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<BotChatHeaderBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun botChatHeaderRouter(): BotChatHeaderRouter = routerProvider.get()

  override fun inject(interactor: BotChatHeaderInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    // When the parent is a bot chat component, each read builds this listener through a fresh
    // module factory.
    interactor.listener = parentComponent.botChatHeaderListener
    interactor.presenter = view
    interactor.pageModelService = app.pageModelService()
    interactor.chatService = app.chatService()
    // A new indicator service is made on each inject call, over its own separate read of the page
    // model service.
    interactor.botIndicatorService = BotIndicatorService(app.pageModelService())
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.computationScheduler = AppModule_Companion_ComputationSchedulerFactory.computationScheduler()
    interactor.resources = view.resources
    interactor.setContentsAccessible = setContentsAccessible
  }
}
