/*
 * Builds the care preferences screen's component for two callers: the screen's interactor, filled
 * in by inject, and the place search child, which reads placeSearchListener from this component.
 * DoubleCheck memoizes both the router and the place search listener over one interactor provider,
 * so both refer to the same interactor. inject sets the parent's listener, a main-thread
 * scheduler, and the notification, profile and identity services.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.components.places.PlaceSearchInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the care preferences screen: the view is the presenter, the listener comes from the
 * parent, and the place search listener is bound to this interactor.
 */
internal class DaggerCarePreferencesBuilder_Component(
  private val parentComponent: CarePreferencesBuilder.ParentComponent,
  private val view: CarePreferencesView,
  interactorArg: CarePreferencesInteractor
) : CarePreferencesBuilder.Component {
  private val schedulersModule = SchedulersModule()

  /**
   * Shared by the router factory and the listener factory below.
   */
  private val interactorProvider: Provider<CarePreferencesInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The factory runs on the first carePreferencesRouter call, and the same router is returned
   * afterwards.
   */
  private val routerProvider: Provider<CarePreferencesRouter> = DoubleCheck.provider(
      `CarePreferencesBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<CarePreferencesBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  /**
   * The place search listener is produced by the PharmacyProfileListener factory, and DoubleCheck
   * makes it once per component.
   */
  private val placeSearchListenerProvider = DoubleCheck.provider(
      `CarePreferencesBuilder_Module_Companion_PharmacyProfileListener$core_standardReleaseFactory`(interactorProvider))

  /**
   * Each read returns the memoized listener, so repeated reads by the child see one object.
   */
  override val placeSearchListener: PlaceSearchInteractor.Listener
    get() = placeSearchListenerProvider.get()

  override fun carePreferencesRouter(): CarePreferencesRouter = routerProvider.get()

  override fun inject(interactor: CarePreferencesInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.uiNotificationService = app.uiNotificationService()
    interactor.profileService = app.profileService()
    // Taken through the parent's getCarePreferencesListener function.
    interactor.listener = parentComponent.getCarePreferencesListener()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.identityService = app.identityService()
  }
}
