/*
 * Builds the object graph for one racial identity question from its parent, view, interactor and a
 * pediatric flag. The router is constructed directly and kept once built. inject() gives the
 * interactor the view as presenter, the parent's listener, an intent launcher and the flag.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires one racial identity question: the view is the presenter, the listener comes from the
 * parent, "view details" opens through the activity's intent launcher.
 */
internal class DaggerRacialIdentityBuilder_Component(
  private val parentComponent: RacialIdentityBuilder.ParentComponent,
  private val view: RacialIdentityView,
  interactorArg: RacialIdentityInteractor,
  private val pediatric: Boolean,
) : RacialIdentityBuilder.Component {

  private val routerProvider: Provider<RacialIdentityRouter> = DoubleCheck.provider(Provider {
    RacialIdentityRouter(view, interactorArg, this)
  })

  override fun router(): RacialIdentityRouter = routerProvider.get()

  override fun inject(interactor: RacialIdentityInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.getRacialIdentityListener()
    // A new ActivityModule is made on each inject call to obtain the intent launcher.
    interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(ActivityModule())
    interactor.isPedsVisit = pediatric
  }
}
