/*
 * Holds the graph for the settings tab: a router built once on first request, and an inject method
 * that fills the interactor's fields. Those fields come from the app-wide component, the activity
 * module and module-level factories for constants. Unlike the sibling components, this one creates
 * no scheduler module.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the settings tab: the view is the presenter; sign-out goes through the auth service.
 */
internal class DaggerSettingsBuilder_Component(
  private val parentComponent: SettingsBuilder.ParentComponent,
  private val view: SettingsView,
  interactorArg: SettingsInteractor
) : SettingsBuilder.Component {
  private val activityModule = ActivityModule()

  private val routerProvider: Provider<SettingsRouter> = DoubleCheck.provider(
      SettingsBuilder_Module_Companion_Router(
          InstanceFactory.create<SettingsBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun settingsRouter(): SettingsRouter = routerProvider.get()

  override fun inject(interactor: SettingsInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.signOutService = app.authService()
    interactor.visitSummaryService = app.visitSummaryService()
    // The intent launcher is made from this component's own activity module.
    interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    // App version, session id and current year each come from a single shared factory instance and
    // are read at inject time.
    interactor.appVersion = `SettingsBuilder_Module_Companion_AppVersion$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    interactor.sessionId = `SettingsBuilder_Module_Companion_SessionId$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    interactor.analyticsService = app.analyticsService()
    interactor.currentYear = `SettingsBuilder_Module_Companion_CurrentYear$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
  }
}
