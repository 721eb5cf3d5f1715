/*
 * Assembles the medication flow and acts as the parent of four children: the medication-search,
 * dosage and frequency keyboards and the review list. Each child's listener comes from a
 * MedicationFlowBuilder.Module function applied to the one interactor passed to the constructor,
 * so events from every child end up at that interactor. None of those listeners is cached here.
 * medicationFlowRouter() returns one router, created lazily on the first call. inject() supplies a
 * keyboard service, the parent's listener, the main-thread scheduler, the presenter, a
 * profile-builder service and the view's resources.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard.DosageKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard.FrequencyKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard.MedicationSearchKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.KeyboardService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the MedicationFlow screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerMedicationFlowBuilder_Component(
  private val parentComponent: MedicationFlowBuilder.ParentComponent,
  private val view: MedicationFlowView,
  interactorArg: MedicationFlowInteractor
) : MedicationFlowBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * The provider always returns the constructor's interactor, so all four listeners and the router
   * share it.
   */
  private val interactorProvider: Provider<MedicationFlowInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is built on the first medicationFlowRouter() call and returned unchanged after
   * that.
   */
  private val routerProvider: Provider<MedicationFlowRouter> = DoubleCheck.provider(
      `MedicationFlowBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<MedicationFlowBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  /**
   * The medication-search keyboard component calls its parent by this name.
   */
  override fun getMedicationSearchKeyboardListener(): MedicationSearchKeyboardInteractor.Listener = MedicationFlowBuilder.Module.searchListener(interactorProvider.get())

  /**
   * This is a getter: every read calls Module.dosageListener again.
   */
  override val dosageKeyboardListener: DosageKeyboardInteractor.Listener
    get() = MedicationFlowBuilder.Module.dosageListener(interactorProvider.get())

  /**
   * The frequency keyboard component calls getFrequencykeyboardListener(), with a lower-case k, on
   * its parent. This override uses that exact spelling.
   */
  override fun getFrequencykeyboardListener(): FrequencyKeyboardInteractor.Listener = MedicationFlowBuilder.Module.frequencyListener(interactorProvider.get())

  /**
   * The review list's listener is built from the same interactor on each call.
   */
  override fun getReviewListListener(): ReviewListInteractor.Listener = MedicationFlowBuilder.Module.reviewListListener(interactorProvider.get())

  override fun medicationFlowRouter(): MedicationFlowRouter = routerProvider.get()

  override fun inject(interactor: MedicationFlowInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    // A new KeyboardService is made on each inject() from this component's own ActivityModule
    // activity.
    interactor.keyboardService = KeyboardService(activityModule.activity)
    // If the parent returns null, !! makes inject() throw NullPointerException, so the parent must
    // supply a listener before injection.
    interactor.listener = parentComponent.getMedicationFlowListener()!!
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.presenter = view
    interactor.profileBuilderService = app.profileBuilderService()
    interactor.resources = view.resources
  }
}
