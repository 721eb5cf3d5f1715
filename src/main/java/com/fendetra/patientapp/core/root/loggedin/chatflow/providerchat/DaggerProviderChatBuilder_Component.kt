/*
 * Holds one provider chat screen's wiring: its router, five listeners for the end-visit, live chat
 * flow, header, messages and drawer children, and the services set on the provider chat
 * interactor. The router and each listener are made lazily from the constructor's interactor and
 * then kept, so every request for a given listener returns one object bound to that interactor.
 * inject ties the keyboard and intent services and the lifecycle scope to the activity held by
 * activityModule. It builds a review prompt manager from the persistence and visit summary
 * services.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.LiveChatFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.ProviderChatMessagesInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerInteractor
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.KeyboardService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the ProviderChat screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerProviderChatBuilder_Component(
  private val parentComponent: ProviderChatBuilder.ParentComponent,
  private val view: ProviderChatView,
  interactorArg: ProviderChatInteractor
) : ProviderChatBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<ProviderChatInteractor> = InstanceFactory.create(interactorArg)

  private val routerProvider: Provider<ProviderChatRouter> = DoubleCheck.provider(
      ProviderChatBuilder_Module_Companion_RouterFactory(
          InstanceFactory.create<ProviderChatBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  /**
   * Each listener provider calls interactorProvider.get() only when first read and keeps the
   * result. The five are independent, so reading one does not build the others.
   */
  private val endVisitListenerProvider = DoubleCheck.provider(Provider { ProviderChatBuilder.Module.endVisitListener(interactorProvider.get()) })

  private val liveChatListenerProvider = DoubleCheck.provider(Provider { ProviderChatBuilder.Module.liveChatListener(interactorProvider.get()) })

  private val headerListenerProvider = DoubleCheck.provider(Provider { ProviderChatBuilder.Module.headerListener(interactorProvider.get()) })

  private val messagesListenerProvider = DoubleCheck.provider(Provider { ProviderChatBuilder.Module.messagesListener(interactorProvider.get()) })

  private val providerDrawerListenerProvider =
      DoubleCheck.provider(Provider { ProviderChatBuilder.Module.providerDrawerListener(interactorProvider.get()) })

  /**
   * Every read returns the object built on the first read.
   */
  override val endVisitListener: EndVisitInteractor.Listener
    get() = endVisitListenerProvider.get()

  override val liveChatFlowListener: LiveChatFlowInteractor.Listener
    get() = liveChatListenerProvider.get()

  override val providerChatHeaderListener: ProviderChatHeaderInteractor.Listener
    get() = headerListenerProvider.get()

  override val providerChatMessagesListener: ProviderChatMessagesInteractor.Listener
    get() = messagesListenerProvider.get()

  override val providerDrawerListener: ProviderDrawerInteractor.Listener
    get() = providerDrawerListenerProvider.get()

  override fun providerChatRouter(): ProviderChatRouter = routerProvider.get()

  /**
   * Repeated calls create a new KeyboardService and a new review prompt manager each time. The
   * router and the five listeners are scoped, so they stay the same.
   */
  override fun inject(interactor: ProviderChatInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.encounterService = app.encounterService()
    interactor.tokBoxService = app.tokBoxService()
    interactor.chatService = app.chatService()
    interactor.activity = activityModule.activity
    interactor.keyboardService = KeyboardService(activityModule.activity)
    interactor.listener = parentComponent.providerChatListener
    interactor.reviewPromptManager = ProviderChatBuilder.Module.provideReviewPromptManager(app.persistenceService(), app.visitSummaryService())
    interactor.activeDeviceService = app.activeDeviceService()
    // The activity itself is used as the lifecycle scope provider.
    interactor.lifecycleScopeProvider = activityModule.activity
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    interactor.analyticsService = app.analyticsService()
  }
}
