/*
 * Builds the allergy-search keyboard's dependencies from a parent component, the view acting as
 * presenter, and the interactor, all passed to the public constructor. A router provider memoized
 * by DoubleCheck makes allergySearchKeyboardRouter() return one router per component. inject()
 * gives the interactor an AllergiesService, the main-thread scheduler, the view as presenter, and
 * the listener the parent exposes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.fendetra.patientapp.core.service.MedicationSearchService
import com.fendetra.patientapp.core.service.AllergiesService
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the AllergySearchKeyboard screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerAllergySearchKeyboardBuilder_Component(
  private val parentComponent: AllergySearchKeyboardBuilder.ParentComponent,
  private val view: AllergySearchKeyboardView,
  interactorArg: AllergySearchKeyboardInteractor
) : AllergySearchKeyboardBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<AllergySearchKeyboardInteractor> = InstanceFactory.create(interactorArg)

  /**
   * No router exists until the first allergySearchKeyboardRouter() call. That call builds it from
   * this component, the view and the interactor provider, and later calls reuse it.
   */
  private val routerProvider: Provider<AllergySearchKeyboardRouter> = DoubleCheck.provider(
      `AllergySearchKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<AllergySearchKeyboardBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  override fun allergySearchKeyboardRouter(): AllergySearchKeyboardRouter = routerProvider.get()

  override fun inject(interactor: AllergySearchKeyboardInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    // A fresh AllergiesService is composed on each inject(). It combines a MedicationSearchService
    // over the medication-search API target with the reactions API target, both taken from the app
    // component.
    interactor.allergiesService = AllergiesService(MedicationSearchService(app.medicationSearchApiTarget()), app.reactionsApiTarget())
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.presenter = view
    // Events go to the parent's allergySearchKeyboardListener. DaggerAllergyFlowBuilder_Component
    // exposes a member with this name, built from its own interactor.
    interactor.listener = parentComponent.allergySearchKeyboardListener
  }
}
