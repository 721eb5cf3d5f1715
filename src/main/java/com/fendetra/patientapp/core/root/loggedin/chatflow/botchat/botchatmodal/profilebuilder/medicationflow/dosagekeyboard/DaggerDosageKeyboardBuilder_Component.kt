/*
 * Builds the dosage keyboard for one medication from the parent, the view, the interactor, the
 * medication's name and its optional link. dosageKeyboardRouter() returns one lazily created
 * router. inject() passes the presenter, the parent's listener and both medication values to the
 * interactor; no scheduler or service is set here.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the DosageKeyboard screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerDosageKeyboardBuilder_Component(
  private val parentComponent: DosageKeyboardBuilder.ParentComponent,
  private val view: DosageKeyboardView,
  interactorArg: DosageKeyboardInteractor,
  private val medicationName: String,
  private val medicationLink: String?
) : DosageKeyboardBuilder.Component {
  private val activityModule = ActivityModule()

  private val interactorProvider: Provider<DosageKeyboardInteractor> = InstanceFactory.create(interactorArg)

  /**
   * No router exists until the first dosageKeyboardRouter() call, which builds it from this
   * component, the view and the interactor provider.
   */
  private val routerProvider: Provider<DosageKeyboardRouter> = DoubleCheck.provider(
      `DosageKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<DosageKeyboardBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  override fun dosageKeyboardRouter(): DosageKeyboardRouter = routerProvider.get()

  override fun inject(interactor: DosageKeyboardInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // DaggerMedicationFlowBuilder_Component exposes a dosageKeyboardListener, built from its
    // interactor, under this name.
    interactor.listener = parentComponent.dosageKeyboardListener
    // The name is non-null. The link may be null and is copied as is.
    interactor.medicationName = medicationName
    interactor.medicationLink = medicationLink
  }
}
