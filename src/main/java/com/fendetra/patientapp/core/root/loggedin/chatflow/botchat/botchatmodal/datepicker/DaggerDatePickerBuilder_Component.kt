/*
 * Builds the date picker's dependencies. The router is made on first request and cached, and
 * inject() sets only the presenter and the listener, which is read from the parent when inject
 * runs.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the DatePicker screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerDatePickerBuilder_Component(
  private val parentComponent: DatePickerBuilder.ParentComponent,
  private val view: DatePickerView,
  interactorArg: DatePickerInteractor
) : DatePickerBuilder.Component {
  private val activityModule = ActivityModule()

  /**
   * This wraps the view and interactor given at construction; every datePickerRouter() call
   * returns the first router built.
   */
  private val routerProvider: Provider<DatePickerRouter> = DoubleCheck.provider(
      `DatePickerBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<DatePickerBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun datePickerRouter(): DatePickerRouter = routerProvider.get()

  override fun inject(interactor: DatePickerInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // With a bot chat parent, this read creates the listener through a fresh module factory.
    interactor.listener = parentComponent.datePickerListener
  }
}
