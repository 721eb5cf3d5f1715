/*
 * Serves one bot chat page: its router, the listeners it hands to the scroll and overlay children,
 * and the services set on the page interactor. The router and both listeners are created lazily,
 * kept, and each is bound to the interactor given to the constructor, so the children report back
 * to that interactor. inject wraps the activity held by activityModule in keyboard and location
 * services. It passes the setContentsAccessible stream on unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.service.impl.GoogleLocationServiceImpl
import android.location.Geocoder
import io.reactivex.Observable
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.BotChatScrollInteractor
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.KeyboardService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the BotChatPage screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerBotChatPageBuilder_Component(
  private val parentComponent: BotChatPageBuilder.ParentComponent,
  private val view: BotChatPageView,
  interactorArg: BotChatPageInteractor,
  private val setContentsAccessible: Observable<Boolean>
) : BotChatPageBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<BotChatPageInteractor> = InstanceFactory.create(interactorArg)

  private val routerProvider: Provider<BotChatPageRouter> = DoubleCheck.provider(
      `BotChatPageBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<BotChatPageBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  /**
   * One scroll listener per component, built from the page interactor on first use. Later requests
   * get the same object.
   */
  private val scrollListenerProvider = DoubleCheck.provider(
      `BotChatPageBuilder_Module_Companion_BotChatScrollListener$core_standardReleaseFactory`(interactorProvider))

  private val overlayListenerProvider = DoubleCheck.provider(
      `BotChatPageBuilder_Module_Companion_BotChatOverlayListener$core_standardReleaseFactory`(interactorProvider))

  /**
   * Has the same name as the call DaggerBotChatScrollBuilder_Component.inject makes on its parent
   * component to fetch its listener.
   */
  override fun getBotChatScrollListener(): BotChatScrollInteractor.Listener = scrollListenerProvider.get()

  /**
   * Exposed as a property, matching the parentComponent.botChatOverlayListener read in
   * DaggerBotChatOverlayBuilder_Component.inject.
   */
  override val botChatOverlayListener: BotChatOverlayInteractor.Listener
    get() = overlayListenerProvider.get()

  override fun botChatPageRouter(): BotChatPageRouter = routerProvider.get()

  /**
   * Nothing here is memoized. Each call builds a fresh KeyboardService, Geocoder and
   * GoogleLocationServiceImpl around the activity, and the app-component services are whatever
   * that component returns at call time.
   */
  override fun inject(interactor: BotChatPageInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.context = app.context()
    interactor.mainActivity = activityModule.activity
    interactor.emptyUri = `BotChatPageBuilder_Module_Companion_EmptyUri$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    interactor.setContentsAccessible = setContentsAccessible
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.pageModelService = app.pageModelService()
    interactor.keyboardService = KeyboardService(activityModule.activity)
    // The location service combines three things: the activity's API client, a Geocoder on the
    // activity and the activity's client log service.
    interactor.locationService = GoogleLocationServiceImpl(
        activityModule.activity.googleApiClient, Geocoder(activityModule.activity), activityModule.activity.clientLogService)
    interactor.permissionsService = activityModule.activity.permissionsService
    interactor.photoInputSubject = `BotChatPageBuilder_Module_Companion_PhotoInputSubject$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    interactor.imageIntentService = app.imageIntentService()
    interactor.uiNotificationService = app.uiNotificationService()
    interactor.chatService = app.chatService()
    interactor.logger = AppModule_Companion_LoggerFactory.logger(
        `BotChatPageBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
    interactor.listener = parentComponent.getBotChatPageListener()
  }
}
