/*
 * Builds the frequency keyboard for a medication whose dosage is already chosen. The constructor
 * takes the name, an optional link and the dosage text, besides the parent, view and interactor. A
 * memoized router provider makes frequencyKeyboardRouter() return one router. inject() copies the
 * three medication values onto the interactor, sets the view as presenter and takes the listener
 * from the parent.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the FrequencyKeyboard screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerFrequencyKeyboardBuilder_Component(
  private val parentComponent: FrequencyKeyboardBuilder.ParentComponent,
  private val view: FrequencyKeyboardView,
  interactorArg: FrequencyKeyboardInteractor,
  private val medicationName: String,
  private val medicationLink: String?,
  private val dosage: String
) : FrequencyKeyboardBuilder.Component {
  private val activityModule = ActivityModule()

  private val interactorProvider: Provider<FrequencyKeyboardInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is created on the first frequencyKeyboardRouter() call and reused afterwards.
   */
  private val routerProvider: Provider<FrequencyKeyboardRouter> = DoubleCheck.provider(
      FrequencyKeyboardBuilder_Module_Companion_RouterFactory(
          InstanceFactory.create<FrequencyKeyboardBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  override fun frequencyKeyboardRouter(): FrequencyKeyboardRouter = routerProvider.get()

  override fun inject(interactor: FrequencyKeyboardInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.medicationName = medicationName
    interactor.medicationLink = medicationLink
    // The dosage is a non-null String. The link may be null and is passed through unchanged.
    interactor.dosage = dosage
    // The method name, with a lower-case k, must match the getter that the parent declares.
    // DaggerMedicationFlowBuilder_Component overrides a method with this exact spelling.
    interactor.listener = parentComponent.getFrequencykeyboardListener()
  }
}
