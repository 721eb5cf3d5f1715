/*
 * Builds the in-bot terms update router lazily and fills a BotLegalUpdateInteractor's fields. The
 * router provider memoizes its first result, so botLegalUpdateRouter() always returns that one
 * router. inject looks up SDK98point6Internal.component on every call, so that app component must
 * exist before any injection. The listener is read from the parent component at inject time rather
 * than stored here.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the in-bot terms update page: the view is the presenter, the listener comes from the
 * parent and the services from the app component.
 */
internal class DaggerBotLegalUpdateBuilder_Component(
  private val parentComponent: BotLegalUpdateBuilder.ParentComponent,
  private val view: BotLegalUpdateView,
  interactorArg: BotLegalUpdateInteractor
) : BotLegalUpdateBuilder.Component {
  private val schedulersModule = SchedulersModule()

  /**
   * The component hands itself in before it is fully built; nothing reads it until the first
   * botLegalUpdateRouter() call.
   */
  private val routerProvider: Provider<BotLegalUpdateRouter> = DoubleCheck.provider(
      `BotLegalUpdateBuilder_Module_Router$core_standardReleaseFactory`(
          InstanceFactory.create<BotLegalUpdateBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun botLegalUpdateRouter(): BotLegalUpdateRouter = routerProvider.get()

  override fun inject(interactor: BotLegalUpdateInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.botLegalUpdateListener
    interactor.termsService = app.termsService()
    interactor.analyticsService = app.analyticsService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
