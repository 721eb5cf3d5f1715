/*
 * Builds the year-diagnosed keyboard for one condition, taking the condition name and an optional
 * keyboard height along with the parent, view and interactor. It is the parent of a picker list
 * whose listener is made from this component's interactor. inject() copies the condition name and
 * height onto the interactor, together with the presenter, the parent's listener and the view's
 * resources. Like the dosage and frequency keyboards, it has no SchedulersModule, so no scheduler
 * is set.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the YearDiagnosedKeyboard screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerYearDiagnosedKeyboardBuilder_Component(
  private val parentComponent: YearDiagnosedKeyboardBuilder.ParentComponent,
  private val view: YearDiagnosedKeyboardView,
  interactorArg: YearDiagnosedKeyboardInteractor,
  private val conditionName: String,
  private val keyboardHeight: Int?
) : YearDiagnosedKeyboardBuilder.Component {
  private val activityModule = ActivityModule()

  /**
   * Every get() returns the constructor's interactor, and both the router and pickerListListener
   * use it.
   */
  private val interactorProvider: Provider<YearDiagnosedKeyboardInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is created on the first yearDiagnosedKeyboardRouter() call and reused after that.
   */
  private val routerProvider: Provider<YearDiagnosedKeyboardRouter> = DoubleCheck.provider(
      `YearDiagnosedKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<YearDiagnosedKeyboardBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  /**
   * Each read builds a new PickerListInteractor.Listener for this interactor. A picker list under
   * this keyboard reports its choice here.
   */
  override val pickerListListener: PickerListInteractor.Listener
    get() = YearDiagnosedKeyboardBuilder.Module.pickerListListener(interactorProvider.get())

  override fun yearDiagnosedKeyboardRouter(): YearDiagnosedKeyboardRouter = routerProvider.get()

  override fun inject(interactor: YearDiagnosedKeyboardInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.yearDiagnosedKeyboardListener
    // The condition name is non-null. keyboardHeight may be null and is copied as is.
    interactor.conditionName = conditionName
    interactor.keyboardHeight = keyboardHeight
    interactor.resources = view.resources
  }
}
