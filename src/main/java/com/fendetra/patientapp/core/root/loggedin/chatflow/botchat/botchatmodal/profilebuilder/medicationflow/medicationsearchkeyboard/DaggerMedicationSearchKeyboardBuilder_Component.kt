/*
 * Wires the medication-search keyboard from a parent, the view acting as presenter, and the
 * interactor. A memoized router provider makes medicationSearchKeyboardRouter() give back one
 * router per component. inject() sets the presenter, a MedicationSearchService over the app
 * component's medication-search API target, the main-thread scheduler and the parent's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import com.fendetra.patientapp.core.service.MedicationSearchService
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the MedicationSearchKeyboard screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerMedicationSearchKeyboardBuilder_Component(
  private val parentComponent: MedicationSearchKeyboardBuilder.ParentComponent,
  private val view: MedicationSearchKeyboardView,
  interactorArg: MedicationSearchKeyboardInteractor
) : MedicationSearchKeyboardBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<MedicationSearchKeyboardInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is built on the first medicationSearchKeyboardRouter() call from this component,
   * the view and the interactor provider, then reused.
   */
  private val routerProvider: Provider<MedicationSearchKeyboardRouter> = DoubleCheck.provider(
      `MedicationSearchKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<MedicationSearchKeyboardBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  override fun medicationSearchKeyboardRouter(): MedicationSearchKeyboardRouter = routerProvider.get()

  override fun inject(interactor: MedicationSearchKeyboardInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // A new MedicationSearchService is built on each inject(). The allergy keyboards wrap a
    // service of the same kind inside their AllergiesService.
    interactor.medicationSearchService = MedicationSearchService(app.medicationSearchApiTarget())
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    // The listener comes from the parent's getMedicationSearchKeyboardListener(), which
    // DaggerMedicationFlowBuilder_Component builds from its interactor.
    interactor.listener = parentComponent.getMedicationSearchKeyboardListener()
  }
}
