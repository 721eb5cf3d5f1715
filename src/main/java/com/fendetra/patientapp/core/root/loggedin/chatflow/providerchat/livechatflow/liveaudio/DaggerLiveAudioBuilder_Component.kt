/*
 * Builds the live audio screen's object graph from the parent component, the view and the
 * interactor, and makes the router once on first request. inject gives the interactor the parent's
 * listener and the view as presenter. It takes the call and profile services from the app-wide
 * component, and permissions and the lifecycle scope from the activity exposed by activityModule.
 * It also supplies session, publisher and subscriber builders, an audio device, io and main-thread
 * schedulers, and a logger with this screen's tag.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the LiveAudio screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerLiveAudioBuilder_Component(
  private val parentComponent: LiveAudioBuilder.ParentComponent,
  private val view: LiveAudioView,
  interactorArg: LiveAudioInteractor,
  private val providerId: String
) : LiveAudioBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<LiveAudioInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The first get builds the router from this component, the view and the interactor; later gets
   * return the same instance.
   */
  private val routerProvider: Provider<LiveAudioRouter> = DoubleCheck.provider(
      `LiveAudioBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<LiveAudioBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  override fun liveAudioRouter(): LiveAudioRouter = routerProvider.get()

  override fun inject(interactor: LiveAudioInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.listener = parentComponent.getLiveAudioListener()
    interactor.presenter = view
    interactor.tokBoxService = app.tokBoxService()
    interactor.permissionsService = activityModule.activity.permissionsService
    interactor.providerService = app.providerProfileService()
    // The three Provider lambdas only defer the app calls. The factory's get runs at once, so
    // context, feature flags and environment config are read during inject, and this component
    // keeps no copy of the resulting builder.
    interactor.sessionBuilder = `LiveAudioBuilder_Module_Companion_TokBoxSessionBuilder$core_standardReleaseFactory`(
        Provider { app.context() }, Provider { app.encounterFeatureFlagService() }, Provider { app.environmentConfig() }).get()
    interactor.publisherBuilder = `LiveAudioBuilder_Module_Companion_PublisherBuilder$core_standardReleaseFactory`(Provider { app.context() }).get()
    interactor.subscriberBuilder = `LiveAudioBuilder_Module_Companion_SubscriberBuilder$core_standardReleaseFactory`(Provider { app.context() }).get()
    interactor.audioDevice = `LiveAudioBuilder_Module_Companion_AudioDevice$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    interactor.lifecycleScopeProvider = activityModule.activity
    interactor.ioScheduler = schedulersModule.ioScheduler()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.logger = AppModule_Companion_LoggerFactory.logger(`LiveAudioBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
  }
}
