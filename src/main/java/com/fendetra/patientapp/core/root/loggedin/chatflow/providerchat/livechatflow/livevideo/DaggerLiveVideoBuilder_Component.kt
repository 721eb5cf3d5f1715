/*
 * Builds the live video screen's object graph from the parent component, the view, the interactor
 * and a provider id, and makes the router once on first request. inject assigns every interactor
 * field in one pass. It sets the presenter, the provider id, the parent's listener, and the
 * activity's permissions service and lifecycle scope. It also sets a logger with this screen's
 * tag, session, publisher and subscriber builders, the app's call and profile services, and the
 * main-thread and io schedulers.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the LiveVideo screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerLiveVideoBuilder_Component(
  private val parentComponent: LiveVideoBuilder.ParentComponent,
  private val view: LiveVideoView,
  interactorArg: LiveVideoInteractor,
  private val providerId: String
) : LiveVideoBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<LiveVideoInteractor> = InstanceFactory.create(interactorArg)

  /**
   * Lazy and single: the router is built from this component, the view and the interactor on the
   * first get, and every later get returns it.
   */
  private val routerProvider: Provider<LiveVideoRouter> = DoubleCheck.provider(
      `LiveVideoBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<LiveVideoBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  override fun liveVideoRouter(): LiveVideoRouter = routerProvider.get()

  override fun inject(interactor: LiveVideoInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.providerId = providerId
    interactor.listener = parentComponent.liveVideoListener
    interactor.permissionsService = activityModule.activity.permissionsService
    interactor.lifecycleScopeProvider = activityModule.activity
    interactor.logger = AppModule_Companion_LoggerFactory.logger(`LiveVideoBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
    // This component caches none of the three builders; their factories are resolved anew on each
    // inject call. The lambdas read context, feature flags and environment config from the app
    // component at that time.
    interactor.sessionBuilder = `LiveVideoBuilder_Module_Companion_TokBoxSessionBuilder$core_standardReleaseFactory`(
        Provider { app.context() }, Provider { app.encounterFeatureFlagService() }, Provider { app.environmentConfig() }).get()
    interactor.publisherBuilder = `LiveVideoBuilder_Module_Companion_PublisherBuilder$core_standardReleaseFactory`(Provider { app.context() }).get()
    interactor.subscriberBuilder = `LiveVideoBuilder_Module_Companion_SubscriberBuilder$core_standardReleaseFactory`(Provider { app.context() }).get()
    interactor.tokBoxService = app.tokBoxService()
    interactor.providerService = app.providerProfileService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.ioScheduler = schedulersModule.ioScheduler()
  }
}
