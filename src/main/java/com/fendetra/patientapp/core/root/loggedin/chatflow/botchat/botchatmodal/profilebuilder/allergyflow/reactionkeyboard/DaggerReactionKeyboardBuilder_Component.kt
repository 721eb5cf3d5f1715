/*
 * Builds the reaction keyboard for one allergy. Besides the parent, view and interactor, the
 * constructor takes the allergy's name, its optional link and an optional keyboard height. The
 * component also serves as the parent of a picker list, whose listener is produced from this
 * component's interactor. inject() copies the three per-allergy values onto the interactor and
 * adds the presenter, the parent's listener, the view's resources, a new AllergiesService and the
 * main-thread scheduler.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import com.fendetra.patientapp.core.service.MedicationSearchService
import com.fendetra.patientapp.core.service.AllergiesService
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the ReactionKeyboard screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerReactionKeyboardBuilder_Component(
  private val parentComponent: ReactionKeyboardBuilder.ParentComponent,
  private val view: ReactionKeyboardView,
  interactorArg: ReactionKeyboardInteractor,
  private val allergyName: String,
  private val allergyLink: String?,
  private val keyboardHeight: Int?
) : ReactionKeyboardBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * The interactor provider always yields the constructor's instance. The router factory and
   * pickerListListener both read it, so they act on the same interactor.
   */
  private val interactorProvider: Provider<ReactionKeyboardInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is built on the first reactionKeyboardRouter() call and returned unchanged after
   * that.
   */
  private val routerProvider: Provider<ReactionKeyboardRouter> = DoubleCheck.provider(
      `ReactionKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<ReactionKeyboardBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  /**
   * Each read builds a PickerListInteractor.Listener from the reaction-keyboard interactor, so a
   * picker list nested here reports to it. Nothing is cached.
   */
  override val pickerListListener: PickerListInteractor.Listener
    get() = ReactionKeyboardBuilder.Module.pickerListListener(interactorProvider.get())

  override fun reactionKeyboardRouter(): ReactionKeyboardRouter = routerProvider.get()

  override fun inject(interactor: ReactionKeyboardInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // The listener is the parent's reactionKeyboardListener, the same name
    // DaggerAllergyFlowBuilder_Component exposes.
    interactor.listener = parentComponent.reactionKeyboardListener
    interactor.resources = view.resources
    // Each inject() composes a new AllergiesService from two API targets read from the app
    // component.
    interactor.allergiesService = AllergiesService(MedicationSearchService(app.medicationSearchApiTarget()), app.reactionsApiTarget())
    // keyboardHeight and allergyLink may be null and are passed through unchanged. allergyName is
    // never null.
    interactor.keyboardHeight = keyboardHeight
    interactor.allergyLink = allergyLink
    interactor.allergyName = allergyName
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
