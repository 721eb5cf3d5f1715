/*
 * Puts together one skip-options screen from the parent component, its view, its interactor and
 * the list of option strings given to the constructor. The router is made once, on request. inject
 * hands the interactor the parent's listener, that same options list and the view.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the SkipOptions screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerSkipOptionsBuilder_Component(
  private val parentComponent: SkipOptionsBuilder.ParentComponent,
  private val view: SkipOptionsView,
  interactorArg: SkipOptionsInteractor,
  private val options: List<String>
) : SkipOptionsBuilder.Component {
  private val activityModule = ActivityModule()

  /**
   * Built lazily on the first skipOptionsRouter() call, then returned unchanged for the life of
   * this component.
   */
  private val routerProvider: Provider<SkipOptionsRouter> = DoubleCheck.provider(
      `SkipOptionsBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<SkipOptionsBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun skipOptionsRouter(): SkipOptionsRouter = routerProvider.get()

  override fun inject(interactor: SkipOptionsInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.listener = parentComponent.getSkipOptionsListener()
    interactor.options = options
    interactor.presenter = view
  }
}
