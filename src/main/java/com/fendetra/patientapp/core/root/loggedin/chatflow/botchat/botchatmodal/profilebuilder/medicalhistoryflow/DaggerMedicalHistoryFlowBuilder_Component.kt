/*
 * Assembles the medical-history flow screen and serves as the parent of its condition-search
 * keyboard, year-diagnosed keyboard and review list. It is built directly from the parent
 * component, the view that acts as presenter, and the interactor. Each child's listener is
 * produced by a MedicalHistoryFlowBuilder.Module function given the same interactor, so all three
 * children report to it. medicalHistoryFlowRouter() yields one memoized router. inject() supplies
 * the interactor with its presenter, a keyboard service, the view's resources, the main-thread
 * scheduler, a profile-builder service and the listener from the parent.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard.YearDiagnosedKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard.ConditionSearchKeyboardInteractor
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.KeyboardService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the MedicalHistoryFlow screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerMedicalHistoryFlowBuilder_Component(
  private val parentComponent: MedicalHistoryFlowBuilder.ParentComponent,
  private val view: MedicalHistoryFlowView,
  interactorArg: MedicalHistoryFlowInteractor
) : MedicalHistoryFlowBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * get() always returns the constructor's interactor, so the router and every child listener
   * share one instance.
   */
  private val interactorProvider: Provider<MedicalHistoryFlowInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is created on the first medicalHistoryFlowRouter() call and reused afterwards.
   * Passing this is possible because nothing is built during construction.
   */
  private val routerProvider: Provider<MedicalHistoryFlowRouter> = DoubleCheck.provider(
      `MedicalHistoryFlowBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<MedicalHistoryFlowBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  /**
   * This is a getter: each access calls Module.searchListener again rather than returning a stored
   * listener.
   */
  override val conditionSearchKeyboardListener: ConditionSearchKeyboardInteractor.Listener
    get() = MedicalHistoryFlowBuilder.Module.searchListener(interactorProvider.get())

  /**
   * The year-diagnosed keyboard reads this by the same name from its parent.
   */
  override val yearDiagnosedKeyboardListener: YearDiagnosedKeyboardInteractor.Listener
    get() = MedicalHistoryFlowBuilder.Module.yearDiagnosedListener(interactorProvider.get())

  /**
   * The review list's listener is built from the same interactor on every call.
   */
  override fun getReviewListListener(): ReviewListInteractor.Listener = MedicalHistoryFlowBuilder.Module.reviewListListener(interactorProvider.get())

  override fun medicalHistoryFlowRouter(): MedicalHistoryFlowRouter = routerProvider.get()

  override fun inject(interactor: MedicalHistoryFlowInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // A new KeyboardService is made per inject() from this component's own ActivityModule
    // activity.
    interactor.keyboardService = KeyboardService(activityModule.activity)
    interactor.resources = view.resources
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.profileBuilderService = app.profileBuilderService()
    // The listener is taken from the parent's getMedicalHistoryFlowListener() each time inject()
    // runs.
    interactor.listener = parentComponent.getMedicalHistoryFlowListener()
  }
}
