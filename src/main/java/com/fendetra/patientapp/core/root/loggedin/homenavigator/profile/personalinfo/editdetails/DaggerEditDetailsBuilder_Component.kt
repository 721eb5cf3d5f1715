/*
 * Builds the edit details screen's router once per component and fills the interactor's fields
 * when inject is called. The router provider is memoized with DoubleCheck, so every call to
 * editDetailsRouter returns the same router, built from this component, the view and the
 * interactor given at construction. inject reads the app-wide component at call time and copies
 * its profile, identity and feature flag services into the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the edit details form: the view is the presenter, the listener comes from the parent and
 * the profile services from the app component.
 */
internal class DaggerEditDetailsBuilder_Component(
  private val parentComponent: EditDetailsBuilder.ParentComponent,
  private val view: EditDetailsView,
  interactorArg: EditDetailsInteractor
) : EditDetailsBuilder.Component {
  /**
   * Supplies the main-thread scheduler that inject hands to the interactor.
   */
  private val schedulersModule = SchedulersModule()

  private val routerProvider: Provider<EditDetailsRouter> = DoubleCheck.provider(
      `EditDetailsBuilder_Module_Router$core_standardReleaseFactory`(
          InstanceFactory.create<EditDetailsBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun editDetailsRouter(): EditDetailsRouter = routerProvider.get()

  override fun inject(interactor: EditDetailsInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.editDetailsListener
    interactor.profileService = app.profileService()
    interactor.identityService = app.identityService()
    interactor.featureFlagService = app.featureFlagService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
