/*
 * Builds the object graph for one bot page from its view, interactor and page model. The router,
 * the coordinator and the state processor are each made on first request and then kept. The state
 * processor is built from the same coordinator provider, so inject() hands the interactor a
 * coordinator and a processor that share one coordinator instance.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator.BotPagePresentationCoordinator
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator.BotPagePresentationStateProcessor
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires one bot page: the coordinator and the state processor are made once per page and shared
 * by the interactor.
 */
internal class DaggerBotPageBuilder_Component(
  private val parentComponent: BotPageBuilder.ParentComponent,
  private val view: BotPageView,
  interactorArg: BotPageInteractor,
  pageModel: BotPageModel,
) : BotPageBuilder.Component {
  private val schedulersModule = SchedulersModule()

  private val routerProvider: Provider<BotPageRouter> = DoubleCheck.provider(
      `BotPageBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  /**
   * The app context is read from SDK98point6Internal only when the coordinator is first built, not
   * when this component is constructed.
   */
  private val coordinatorProvider: Provider<BotPagePresentationCoordinator> = DoubleCheck.provider(
      `BotPageBuilder_Module_Companion_Coordinator$core_standardReleaseFactory`(
          InstanceFactory.create(pageModel), Provider { SDK98point6Internal.component.context() }))

  private val presentationStateProcessorProvider: Provider<BotPagePresentationStateProcessor> = DoubleCheck.provider(
      `BotPageBuilder_Module_Companion_PresentationStateProcessor$core_standardReleaseFactory`(coordinatorProvider))

  override fun router(): BotPageRouter = routerProvider.get()

  /**
   * Calling inject twice gives both interactors the same coordinator and processor, since both
   * providers are memoized per component.
   */
  override fun inject(interactor: BotPageInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presentationStateProcessor = presentationStateProcessorProvider.get()
    interactor.presenter = view
    interactor.listener = parentComponent.botPageener
    interactor.coordinator = coordinatorProvider.get()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
