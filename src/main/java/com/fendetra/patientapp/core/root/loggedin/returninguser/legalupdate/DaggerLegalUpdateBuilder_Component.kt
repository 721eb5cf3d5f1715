/*
 * Builds the updated-terms router lazily and fills a LegalUpdateInteractor's fields. Its router
 * provider memoizes, so legalUpdateRouter() gives the same router on every call. inject reads
 * SDK98point6Internal.component when it runs, so the app component must be ready before injection.
 * The parent's legalupdateListener is read at inject time rather than captured at construction.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the updated-terms screen: the view is the presenter, the listener comes from the parent
 * and the services from the app component.
 */
internal class DaggerLegalUpdateBuilder_Component(
  private val parentComponent: LegalUpdateBuilder.ParentComponent,
  private val view: LegalUpdateView,
  interactorArg: LegalUpdateInteractor
) : LegalUpdateBuilder.Component {
  private val schedulersModule = SchedulersModule()

  /**
   * Receives this mid-construction; the router factory is only asked for a value when
   * legalUpdateRouter() first calls get().
   */
  private val routerProvider: Provider<LegalUpdateRouter> = DoubleCheck.provider(
      `LegalUpdateBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<LegalUpdateBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun legalUpdateRouter(): LegalUpdateRouter = routerProvider.get()

  override fun inject(interactor: LegalUpdateInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.legalupdateListener
    interactor.termsService = app.termsService()
    interactor.analyticsService = app.analyticsService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
