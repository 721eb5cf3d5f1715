/*
 * Wires the condition-search keyboard from a parent component, the view used as presenter, and the
 * interactor. The constructor sets up a memoized router provider, so
 * conditionSearchKeyboardRouter() hands back one router per component. inject() gives the
 * interactor its presenter, a medical-history service, the parent's listener and the main-thread
 * scheduler.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the ConditionSearchKeyboard screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerConditionSearchKeyboardBuilder_Component(
  private val parentComponent: ConditionSearchKeyboardBuilder.ParentComponent,
  private val view: ConditionSearchKeyboardView,
  interactorArg: ConditionSearchKeyboardInteractor
) : ConditionSearchKeyboardBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<ConditionSearchKeyboardInteractor> = InstanceFactory.create(interactorArg)

  /**
   * No router exists until the first conditionSearchKeyboardRouter() call, which builds it from
   * this component, the view and the interactor provider. Later calls return that router.
   */
  private val routerProvider: Provider<ConditionSearchKeyboardRouter> = DoubleCheck.provider(
      `ConditionSearchKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<ConditionSearchKeyboardBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  override fun conditionSearchKeyboardRouter(): ConditionSearchKeyboardRouter = routerProvider.get()

  override fun inject(interactor: ConditionSearchKeyboardInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // The module's service factory receives a Provider that reads medicalHistoryApiTarget() from
    // the app component. get() is called at once, during inject(), rather than kept for later.
    interactor.medicalHistoryService = `ConditionSearchKeyboardBuilder_Module_Companion_MedicalHistoryService$core_standardReleaseFactory`(
        Provider { app.medicalHistoryApiTarget() }).get()
    // The listener is the parent's conditionSearchKeyboardListener, a member
    // DaggerMedicalHistoryFlowBuilder_Component exposes, built from its interactor.
    interactor.listener = parentComponent.conditionSearchKeyboardListener
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
