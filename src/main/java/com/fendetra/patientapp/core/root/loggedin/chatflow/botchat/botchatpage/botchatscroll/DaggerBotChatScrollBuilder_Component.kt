/*
 * Creates one bot chat scroll screen from the parent component, view, interactor and a stream of
 * Geolocation values for setCurrentLocation. The router is built once, on request. inject fills
 * the interactor with services from the shared app component and with a fresh SchedulersModule's
 * main-thread scheduler. It also adds a keyboard service and intent launcher tied to
 * activityModule, and the view's resources.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.service.Geolocation
import io.reactivex.Observable
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.KeyboardService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the BotChatScroll screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerBotChatScrollBuilder_Component(
  private val parentComponent: BotChatScrollBuilder.ParentComponent,
  private val view: BotChatScrollView,
  interactorArg: BotChatScrollInteractor,
  private val setCurrentLocation: Observable<Geolocation>
) : BotChatScrollBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<BotChatScrollInteractor> = InstanceFactory.create(interactorArg)

  /**
   * Lazy and reused: the first botChatScrollRouter() call builds it.
   */
  private val routerProvider: Provider<BotChatScrollRouter> = DoubleCheck.provider(
      `BotChatScrollBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<BotChatScrollBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  override fun botChatScrollRouter(): BotChatScrollRouter = routerProvider.get()

  override fun inject(interactor: BotChatScrollInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // Fetched from the parent component on every inject. A parent that memoizes it, as
    // DaggerBotChatPageBuilder_Component does, hands back the same listener each time.
    interactor.listener = parentComponent.getBotChatScrollListener()
    interactor.resources = view.resources
    interactor.pageModelService = app.pageModelService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.computationScheduler = AppModule_Companion_ComputationSchedulerFactory.computationScheduler()
    interactor.keyboardService = KeyboardService(activityModule.activity)
    interactor.analyticsService = app.analyticsService()
    interactor.setCurrentLocation = setCurrentLocation
    interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    interactor.imageIntentService = app.imageIntentService()
    interactor.inScrollViewModelAdapter =
        `BotChatScrollBuilder_Module_Companion_InScrollViewModelAdapter$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    // The factory gets providers that call into the app component only when it asks for them.
    // get() runs right here, so the service is obtained during inject, not later.
    interactor.notificationPermissionsService = `BotChatScrollBuilder_Module_Companion_NotificationPermissionsService$core_standardReleaseFactory`(
        Provider { app.analyticsService() }, Provider { app.context() }).get()
    interactor.chatService = app.chatService()
  }
}
