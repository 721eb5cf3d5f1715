/*
 * Builds the provider chat reply box screen's graph from the parent component, the view, the
 * interactor and an observable of signaling sessions, and makes the router on first request and
 * keeps it. inject sets the view as presenter, the module's empty uri, and the main-thread, io and
 * computation schedulers. It also sets the app's chat and image intent services, the activity and
 * its permissions service, and the session observable passed in at construction.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import io.reactivex.Observable
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the ProviderChatReplyBox screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerProviderChatReplyBoxBuilder_Component(
  private val parentComponent: ProviderChatReplyBoxBuilder.ParentComponent,
  private val view: ProviderChatReplyBoxView,
  interactorArg: ProviderChatReplyBoxInteractor,
  private val signalSession: Observable<OpenTokSession>
) : ProviderChatReplyBoxBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<ProviderChatReplyBoxInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is built lazily through the module's router method with this component, the view
   * and the stored interactor; DoubleCheck keeps the first result.
   */
  private val routerProvider: Provider<ProviderChatReplyBoxRouter> = DoubleCheck.provider(Provider { ProviderChatReplyBoxBuilder.Module.router(this, view, interactorProvider.get()) })


  override fun providerChatReplyBoxRouter(): ProviderChatReplyBoxRouter = routerProvider.get()

  override fun inject(interactor: ProviderChatReplyBoxInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.emptyUri = ProviderChatReplyBoxBuilder.Module.emptyUri()
    interactor.presenter = view
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.ioScheduler = schedulersModule.ioScheduler()
    interactor.computationScheduler = AppModule_Companion_ComputationSchedulerFactory.computationScheduler()
    interactor.chatService = app.chatService()
    interactor.mainActivity = activityModule.activity
    interactor.imageIntentService = app.imageIntentService()
    interactor.permissionsService = activityModule.activity.permissionsService
    // Every inject call hands over the same observable that was given to the constructor; this
    // component does not subscribe to it.
    interactor.signalSession = signalSession
  }
}
