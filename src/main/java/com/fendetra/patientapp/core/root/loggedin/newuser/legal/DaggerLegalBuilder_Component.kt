/*
 * Builds the legal screen's router on demand and fills a LegalInteractor's fields. One memoized
 * provider, made at construction, supplies the router, so every legalRouter() call returns the
 * same object. inject reads SDK98point6Internal.component each time it runs, not at construction,
 * so that app component must be available before inject is called. The scheduler comes from the
 * single SchedulersModule this component holds.
 */
package com.fendetra.patientapp.core.root.loggedin.newuser.legal

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the terms screen for a new user: the view is the presenter, the listener comes from the
 * parent and the services from the app component.
 */
internal class DaggerLegalBuilder_Component(
  private val parentComponent: LegalBuilder.ParentComponent,
  private val view: LegalView,
  interactorArg: LegalInteractor
) : LegalBuilder.Component {
  private val schedulersModule = SchedulersModule()

  /**
   * Passing this while construction is still running does no harm here: the provider makes nothing
   * until legalRouter() first calls get().
   */
  private val routerProvider: Provider<LegalRouter> = DoubleCheck.provider(
      `LegalBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<LegalBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun legalRouter(): LegalRouter = routerProvider.get()

  override fun inject(interactor: LegalInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.legalListener
    interactor.termsService = app.termsService()
    interactor.analyticsService = app.analyticsService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
