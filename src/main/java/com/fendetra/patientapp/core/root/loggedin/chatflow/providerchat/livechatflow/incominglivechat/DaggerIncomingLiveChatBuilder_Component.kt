/*
 * Builds the incoming live chat screen's object graph from the parent component, the view, the
 * interactor and the call details given at construction. The router is made on first request and
 * reused after that. inject fills the interactor's fields: the listener comes from the parent, and
 * the call type, provider id and session id come from the constructor. The call and provider
 * profile services come from the app-wide component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat

import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the IncomingLiveChat screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerIncomingLiveChatBuilder_Component(
  private val parentComponent: IncomingLiveChatBuilder.ParentComponent,
  private val view: IncomingLiveChatView,
  interactorArg: IncomingLiveChatInteractor,
  private val callType: StreamType,
  private val providerId: String,
  private val sessionId: String
) : IncomingLiveChatBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<IncomingLiveChatInteractor> = InstanceFactory.create(interactorArg)

  /**
   * DoubleCheck builds the router on the first get and returns that same router afterwards. The
   * factory only holds a provider of this, so no router is built until the constructor has
   * finished.
   */
  private val routerProvider: Provider<IncomingLiveChatRouter> = DoubleCheck.provider(
      `IncomingLiveChatBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<IncomingLiveChatBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  override fun incomingLiveChatRouter(): IncomingLiveChatRouter = routerProvider.get()

  override fun inject(interactor: IncomingLiveChatInteractor) {
    // The app component is read each time inject runs, not when this component is made. Every
    // app-wide service below therefore comes from whatever component is current at that moment.
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.getIncomingLiveChatListener()
    interactor.tokBoxService = app.tokBoxService()
    interactor.callType = callType
    interactor.providerId = providerId
    interactor.sessionId = sessionId
    interactor.providerProfileService = app.providerProfileService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
