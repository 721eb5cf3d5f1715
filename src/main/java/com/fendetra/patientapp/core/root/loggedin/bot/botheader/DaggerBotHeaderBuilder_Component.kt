/*
 * Builds the object graph for one bot header. The constructor binds the view, the interactor and
 * the header stream, and inject() hands them to an interactor. The view serves as presenter, and
 * the stream is passed through unchanged. The router is built lazily and then kept.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import io.reactivex.Observable
import javax.inject.Provider

/**
 * Wires one bot header: the view is the presenter, the header stream is bound as given.
 */
internal class DaggerBotHeaderBuilder_Component(
  private val parentComponent: BotHeaderBuilder.ParentComponent,
  private val view: BotHeaderView,
  interactorArg: BotHeaderInteractor,
  private val headerModel: Observable<BotHeaderModel>,
) : BotHeaderBuilder.Component {
  private val schedulersModule = SchedulersModule()

  /**
   * DoubleCheck memoizes the factory. The first router() call builds the router, and every later
   * call returns that same instance.
   */
  private val routerProvider: Provider<BotHeaderRouter> = DoubleCheck.provider(
      `BotHeaderBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun router(): BotHeaderRouter = routerProvider.get()

  override fun inject(interactor: BotHeaderInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.headerModel = headerModel
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
