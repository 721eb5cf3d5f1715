/*
 * Sets up one clinician bio screen for the providerId and patientState given to the constructor.
 * inject hands both to the interactor, together with the provider profile service from the shared
 * app component, a main-thread scheduler and the view's resources.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio

import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the ClinicianBio screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerClinicianBioBuilder_Component(
  private val parentComponent: ClinicianBioBuilder.ParentComponent,
  private val view: ClinicianBioView,
  interactorArg: ClinicianBioInteractor,
  private val providerId: String,
  private val patientState: USStatesAndTerritories?
) : ClinicianBioBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * Built on the first clinicianBioRouter() call and kept for the component's lifetime.
   */
  private val routerProvider: Provider<ClinicianBioRouter> = DoubleCheck.provider(
      `ClinicianBioBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<ClinicianBioBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun clinicianBioRouter(): ClinicianBioRouter = routerProvider.get()

  override fun inject(interactor: ClinicianBioInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.providerProfileService = app.providerProfileService()
    interactor.providerId = providerId
    // May be null and is passed on as is, so the interactor has to handle a missing state.
    interactor.patientState = patientState
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.resources = view.resources
  }
}
