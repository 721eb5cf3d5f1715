/*
 * Creates one visit-ended screen from the parent component, view, interactor and a
 * VisitEndedViewModel passed to the constructor. inject gives the interactor the parent's
 * visitEndedListener and that view model.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the VisitEnded screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerVisitEndedBuilder_Component(
  private val parentComponent: VisitEndedBuilder.ParentComponent,
  private val view: VisitEndedView,
  interactorArg: VisitEndedInteractor,
  private val viewModel: VisitEndedViewModel
) : VisitEndedBuilder.Component {
  private val activityModule = ActivityModule()

  /**
   * The lambda defers VisitEndedBuilder.Module.router until the first visitEndedRouter() call.
   * Inside the lambda, this is the component. DoubleCheck keeps the result, so every later call
   * gets the same router.
   */
  private val routerProvider: Provider<VisitEndedRouter> = DoubleCheck.provider(Provider { VisitEndedBuilder.Module.router(this, view, interactorArg) })

  override fun visitEndedRouter(): VisitEndedRouter = routerProvider.get()

  override fun inject(interactor: VisitEndedInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.visitEndedListener
    interactor.viewModel = viewModel
  }
}
