/*
 * Builds the Dagger component for the deprecation node from the interactor and view passed in.
 * initialize() sets the component, view, interactor and caching router providers, in that order.
 * deprecationRouter() then hands out one router per component, and inject() fills the interactor's
 * presenter, main-thread scheduler and intent launcher.
 */
package com.fendetra.patientapp.core.root.deprecation

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.`ActivityModule_IntentServiceFactory`
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the unsupported-OS notice: the interactor and view are passed in, the intent launcher is
 * bound to the activity.
 */
internal class DaggerDeprecationBuilder_Component(
  private val activityModule: ActivityModule,
  deprecationComponent: DeprecationBuilder.ParentComponent,
  interactorArg: DeprecationInteractor,
  viewArg: DeprecationView
) : DeprecationBuilder.Component {
  private lateinit var componentProvider: Provider<DeprecationBuilder.Component>

  private lateinit var viewProvider: Provider<DeprecationView>

  private lateinit var interactorProvider: Provider<DeprecationInteractor>

  private lateinit var routerProvider: Provider<DeprecationRouter>

  init {
    initialize(interactorArg, viewArg)
  }

  /**
   * The router provider takes the other three, so they are set first; reading an unset lateinit
   * throws.
   */
  private fun initialize(interactorArg: DeprecationInteractor, viewArg: DeprecationView) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    this.routerProvider = DoubleCheck.provider(
        `DeprecationBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider, interactorProvider))
  }

  /**
   * Cached by DoubleCheck, so repeated calls give the same router.
   */
  override fun deprecationRouter(): DeprecationRouter = routerProvider.get()

  override fun inject(interactor: DeprecationInteractor) {
    injectDeprecationInteractor(interactor)
  }

  private fun injectDeprecationInteractor(instance: DeprecationInteractor): DeprecationInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    // A fresh SchedulersModule is made on each inject() call rather than held as a field.
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(SchedulersModule())
    // The intent launcher is built from the activity module given to the constructor.
    instance.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    return instance
  }
}
